/*
 * Gathers everything a video upload or edit sends: the boxed Integer id and vid, course texts, the
 * teacher name and intro, title, url, cover img, videoTime as a string, an int stage and an int
 * uploadSource. It is a plain bean with no logic, and every value is set and read through its
 * accessor pair.
 */
package com.tellador.customer.model.entity.res;

/**
 * A video to add or edit: its course, texts, urls and length; a contest sign-up adds the teacher's
 * professional title.
 */
public class UploadVideoParam {
    /**
     * id and vid are Integer so they can be left null, unlike stage and uploadSource, which read 0
     * when never set.
     */
    private Integer id;
    private Integer vid;
    private String courseName;
    private String courseIntro;
    private String courseType;
    private String courseSessionName;
    private int stage;
    private String techName;
    private String teacherIntro;
    private String title;
    private String url;
    private String img;
    /**
     * videoTime is kept as text, so a length taken from VideoInfo.getDuration, which is a long,
     * has to be converted to a string before setVideoTime.
     */
    private String videoTime;
    /**
     * Reads 0 when setUploadSource is never called.
     */
    private int uploadSource;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getUploadSource() {
        return uploadSource;
    }

    public void setUploadSource(int uploadSource) {
        this.uploadSource = uploadSource;
    }
}
