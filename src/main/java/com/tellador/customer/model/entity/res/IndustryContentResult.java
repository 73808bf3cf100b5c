/*
 * Bundles the profile shown on a user's own industry page with the videos listed under it, each
 * one a LessonContentModel.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The user's own industry page: his profile and his videos.
 */
public class IndustryContentResult {
    /**
     * Reuses the nested profile type of UserCenterInfoResult instead of a type of its own.
     */
    private UserCenterInfoResult.UserInfoDetail userDetail;
    private List<LessonContentModel> videoList;

    public UserCenterInfoResult.UserInfoDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserCenterInfoResult.UserInfoDetail userDetail) {
        this.userDetail = userDetail;
    }

    public List<LessonContentModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<LessonContentModel> videoList) {
        this.videoList = videoList;
    }
}
