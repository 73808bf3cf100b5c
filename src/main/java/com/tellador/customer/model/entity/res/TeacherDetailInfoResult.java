/*
 * Holds the teacher profile shown with a video list: name, avatar, intro, course type, stage,
 * address, education, school and a count. It is a plain holder, and TeacherDetailResultData pairs
 * it with the teacher's videos.
 */
package com.tellador.customer.model.entity.res;

/**
 * A famous teacher's profile and its follower count.
 */
public class TeacherDetailInfoResult {
    /**
     * Only one id, unlike TeacherDetailResult, which keeps separate user, teacher and out ids.
     */
    private int id;
    private String name;
    /**
     * Avatar is a URL string stored as received; nothing checks it.
     */
    private String avatarUrl;
    private String teacherIntro;
    /**
     * Course type, stage and education are free strings here, not parsed into codes or lists.
     */
    private String courseType;
    /**
     * Plain int count; it reads 0 when unset.
     */
    private int count;
    private String stage;
    private String address;
    private String education;
    private String graduateInstitutions;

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

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getGraduateInstitutions() {
        return graduateInstitutions;
    }

    public void setGraduateInstitutions(String graduateInstitutions) {
        this.graduateInstitutions = graduateInstitutions;
    }
}
