/*
 * Pairs a teacher profile with that teacher's video list for one page; both stay null until set.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A teacher's page: his profile and his videos.
 */
public class TeacherDetailResultData {
    private TeacherDetailInfoResult teacherDetail;
    /**
     * Returned by reference, so callers that change it change this holder's list.
     */
    private List<LessonContentModel> videoList;

    public TeacherDetailInfoResult getTeacherDetail() {
        return teacherDetail;
    }

    public void setTeacherDetail(TeacherDetailInfoResult teacherDetail) {
        this.teacherDetail = teacherDetail;
    }

    public List<LessonContentModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<LessonContentModel> videoList) {
        this.videoList = videoList;
    }
}
