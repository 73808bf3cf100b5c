/*
 * Holds two strings, teacherName and teacherIntro, with plain getters and setters and no checks;
 * both stay null until set, and any value given is kept as is.
 */
package com.tellador.customer.model.entity.res;

/**
 * The name and intro of the user's life videos.
 */
public class LiftNameEditParam {
    private String teacherName;
    private String teacherIntro;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }
}
