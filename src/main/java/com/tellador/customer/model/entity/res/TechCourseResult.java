/*
 * Describes one course type entry with an int id, an int category value, a nullable Integer grade
 * and a name. It is built either empty and filled through setters, or all at once through the
 * four-argument constructor.
 */
package com.tellador.customer.model.entity.res;

/**
 * A course type of the activity.
 */
public class TechCourseResult {
    private int id;
    /** 课程分类的值 */
    private int dictValue;
    /** 年级, 没有时为 null */
    private Integer stage;
    private String name;

    public TechCourseResult() {
    }

    /**
     * Arguments come in the order dictValue, id, stage, name, not in field order, so swapping the
     * first two ints still compiles but stores them crossed.
     */
    public TechCourseResult(int dictValue, int id, Integer stage, String name) {
        this.dictValue = dictValue;
        this.id = id;
        this.stage = stage;
        this.name = name;
    }

    public int getDictValue() {
        return dictValue;
    }

    public void setDictValue(int dictValue) {
        this.dictValue = dictValue;
    }

    public Integer getStage() {
        return stage;
    }

    public void setStage(Integer stage) {
        this.stage = stage;
    }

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
}
