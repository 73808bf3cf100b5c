/*
 * Describes one followed user or teacher, and toLessonContentModel copies part of it into a
 * LessonContentModel so it can be handled like a lesson entry. The fields from id through source
 * have getter and setter pairs, while outId and the fields after it have getters only.
 */
package com.tellador.customer.model.entity.res;

/**
 * A user the current user follows.
 */
public class VideoFocusResult {
    private int id;
    private int teacherId;
    private int userId;
    private String name;
    private String avatarUrl;
    private String teacherIntro;
    private int source;
    private int outId;
    private String teacherName;
    private String peerTrade;
    /**
     * stage and courseType are strings here, while UploadVideoParam holds stage as an int.
     */
    private String stage;
    private String courseType;
    private String city;
    private String education;
    private String school;
    private String myIntro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOutId() {
        return outId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public String getStage() {
        return stage;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCity() {
        return city;
    }

    public String getEducation() {
        return education;
    }

    public String getSchool() {
        return school;
    }

    public String getMyIntro() {
        return myIntro;
    }

    /**
     * The followed user as a lesson model, for the pages that open a user from a video.
     */
    public LessonContentModel toLessonContentModel() {
        // Copies only teacherId, outId, userId, name, teacherName, avatarUrl, teacherIntro and
        // source. id, peerTrade, stage, courseType, city, education, school and myIntro are left
        // at the model's defaults. Each call builds a new model, so changing that model does not
        // touch this object.
        LessonContentModel model = new LessonContentModel();
        model.setTeacherId(teacherId);
        model.setOutId(outId);
        model.setUserId(userId);
        model.setName(name);
        model.setTeacherName(teacherName);
        model.setAvatarUrl(avatarUrl);
        model.setTeacherIntro(teacherIntro);
        model.setSource(source);
        return model;
    }
}
