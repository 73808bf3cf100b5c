/*
 * Bundles four lookup lists into one object: course types, stages, teacher education levels and
 * titles. Its getters hand each list back separately.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The dictionaries the video screens use: course types, grades and education levels.
 */
public class TechVideoStaticData {
    /**
     * Each list is null until its setter runs, and the setters keep the list reference they are
     * given rather than a copy.
     */
    private List<CourseType> courseType;
    private List<Stage> stage;
    private List<SysTeacherEducation> sysTeacherEducation;
    private List<Title> title;

    public List<CourseType> getCourseType() {
        return courseType;
    }

    public void setCourseType(List<CourseType> courseType) {
        this.courseType = courseType;
    }

    public List<Stage> getStage() {
        return stage;
    }

    public void setStage(List<Stage> stage) {
        this.stage = stage;
    }

    public List<SysTeacherEducation> getSysTeacherEducation() {
        return sysTeacherEducation;
    }

    public void setSysTeacherEducation(List<SysTeacherEducation> sysTeacherEducation) {
        this.sysTeacherEducation = sysTeacherEducation;
    }

    public List<Title> getTitle() {
        return title;
    }

    public void setTitle(List<Title> title) {
        this.title = title;
    }
}
