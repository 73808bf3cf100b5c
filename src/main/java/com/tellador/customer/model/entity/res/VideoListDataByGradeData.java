/*
 * A plain mutable holder that pairs a name with a list of lesson content models; both fields start
 * null and the getter returns the very list that was set.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The videos of a grade of a course type.
 */
public class VideoListDataByGradeData {
    private String name;
    private List<LessonContentModel> videoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LessonContentModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<LessonContentModel> videoList) {
        this.videoList = videoList;
    }
}
