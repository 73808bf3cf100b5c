/*
 * Groups one course type, identified by id, ditValue and name, with the TechCourseResult entries
 * listed under it in content.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A course type of the activity with its stages.
 */
public class TechCourseTypeDataResult {
    private int id;
    /** 课程分类的值, 对应 CourseType.dictValue */
    private int ditValue;
    private String name;
    /**
     * Each entry repeats its own dictValue and may have a null stage, and the list itself is null
     * until setContent is called.
     */
    private List<TechCourseResult> content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDitValue() {
        return ditValue;
    }

    public void setDitValue(int ditValue) {
        this.ditValue = ditValue;
    }

    public List<TechCourseResult> getContent() {
        return content;
    }

    public void setContent(List<TechCourseResult> content) {
        this.content = content;
    }
}
