package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A course type of the activity with its stages.
 */
public class TechCourseTypeDataResult {
    private int id;
    private String name;
    private List<TechCourseContentDataResult> content;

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

    public List<TechCourseContentDataResult> getContent() {
        return content;
    }

    public void setContent(List<TechCourseContentDataResult> content) {
        this.content = content;
    }

}
