/*
 * Holds one teacher's profile edit as a plain bean: an int id picks the record, and five strings
 * carry the new name, address, education, graduate institutions and intro, each read and written
 * through its own getter and setter pair.
 */
package com.tellador.customer.model.entity.res;

/**
 * The teacher profile fields to save.
 */
public class TeacherUpdateParam {
    /**
     * A primitive int, so a param built without setId carries 0 rather than null.
     */
    private int id;
    private String name;
    private String address;
    private String education;
    private String graduateInstitutions;
    private String teacherIntro;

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

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }
}
