/*
 * Pairs a lesson name with the LessonContentModel entries in content; content stays null until
 * setContent runs, so readers must handle a missing list.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A course (lesson) and its videos.
 */
public class TechStageCourseInfoResult {
    private String name;
    private List<LessonContentModel> content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LessonContentModel> getContent() {
        return content;
    }

    public void setContent(List<LessonContentModel> content) {
        this.content = content;
    }
}
