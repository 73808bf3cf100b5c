/*
 * Groups what one video detail answer holds: the video itself, its comments, and further videos.
 * details and videoList share the LessonContentModel type.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * An industry video with its comments and the user's other videos.
 */
public class IndustryVideoDetailResult {
    private LessonContentModel details;
    /**
     * Comments on details, each one a VideoCommentResult.
     */
    private List<VideoCommentResult> list;
    private List<LessonContentModel> videoList;

    public LessonContentModel getDetails() {
        return details;
    }

    public void setDetails(LessonContentModel details) {
        this.details = details;
    }

    public List<VideoCommentResult> getList() {
        return list;
    }

    public void setList(List<VideoCommentResult> list) {
        this.list = list;
    }

    public List<LessonContentModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<LessonContentModel> videoList) {
        this.videoList = videoList;
    }
}
