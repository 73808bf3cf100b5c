/*
 * Carries one stage's course listing: a display name, an int stage number and a list of strings,
 * all read back through plain getters and setters.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The courses of one stage of the activity.
 */
public class TechCourseContentDataResult {
    private String name;
    /**
     * Being an int, stage reads 0 when it was never set.
     */
    private int stage;
    /** 上课时间 */
    private List<String> content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
