/*
 * Holds a full user or teacher profile, makes it Parcelable for passing between Android
 * components, and answers friend-state questions about it. isRequestAddFriend and
 * isAlreadyBeFriend compare hasAdd with constants from IndustryVideoTypeConstants.
 * convertToLessonContentModel copies part of the profile into a new LessonContentModel for code
 * that works on that type. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants;

/**
 * A user's (teacher's) profile: name, intro, course type and stage, education and certificates
 * (innovateImg, a JSON list), and whether the viewer is a friend (hasAdd as in LessonContentModel).
 */
public class TeacherDetailResult implements Parcelable {
    /**
     * Four separate ids; convertToLessonContentModel carries teacherId, userId and outId over but
     * drops id.
     */
    private int id;
    private int userId;
    private int teacherId;
    private int outId;
    private String name;
    private String avatarUrl;
    private String backgroundImg;
    private String teacherIntro;
    private String courseType;
    private String stage;
    private String education;
    private String graduateInstitutions;
    private String school;
    private String address;
    private String city;
    private String peerTrade;
    /**
     * Kept as raw JSON text. Nothing here parses it, so callers decode it themselves and must cope
     * with null or malformed text.
     */
    private String innovateImg;
    /**
     * Friend state as an int. Only the two constants checked below give it meaning, and an unset 0
     * matches neither unless one of them equals 0.
     */
    private int hasAdd;

    public TeacherDetailResult() {
    }

    /**
     * Reads four ints, thirteen strings and a final int in the order writeToParcel writes them.
     * Any change must be mirrored there.
     */
    protected TeacherDetailResult(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        teacherId = in.readInt();
        outId = in.readInt();
        name = in.readString();
        avatarUrl = in.readString();
        backgroundImg = in.readString();
        teacherIntro = in.readString();
        courseType = in.readString();
        stage = in.readString();
        education = in.readString();
        graduateInstitutions = in.readString();
        school = in.readString();
        address = in.readString();
        city = in.readString();
        peerTrade = in.readString();
        innovateImg = in.readString();
        hasAdd = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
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

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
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

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public void setPeerTrade(String peerTrade) {
        this.peerTrade = peerTrade;
    }

    public String getInnovateImg() {
        return innovateImg;
    }

    public void setInnovateImg(String innovateImg) {
        this.innovateImg = innovateImg;
    }

    public int getHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(int hasAdd) {
        this.hasAdd = hasAdd;
    }

    /**
     * True only when hasAdd equals the request-sent constant; every other value gives false.
     */
    public boolean isRequestAddFriend() {
        return hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest;
    }

    /**
     * True only for the already-friends value. Together with isRequestAddFriend it sorts hasAdd
     * into request sent, friends, or neither.
     */
    public boolean isAlreadyBeFriend() {
        return hasAdd == IndustryVideoTypeConstants.isAddStateAlready;
    }

    /**
     * Builds a new LessonContentModel on each call. The hasAdd argument, not this object's field,
     * sets the model's friend state, so a caller can pass a fresh state without changing this
     * profile.
     */
    public LessonContentModel convertToLessonContentModel(int hasAdd) {
        LessonContentModel model = new LessonContentModel();
        model.setTeacherId(teacherId);
        model.setUserId(userId);
        model.setOutId(outId);
        // name becomes the model's nick name.
        model.setNickName(name);
        model.setAvatarUrl(avatarUrl);
        model.setBackgroundImg(backgroundImg);
        model.setTeacherIntro(teacherIntro);
        model.setHasAdd(hasAdd);
        // Course type, stage, education, school, address, city, peerTrade, innovateImg and id are
        // not copied, so the model lacks them.
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the same order the parcel constructor reads them. A field written out
        // of order lands in the wrong member or is read as the wrong type.
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(teacherId);
        dest.writeInt(outId);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(backgroundImg);
        dest.writeString(teacherIntro);
        dest.writeString(courseType);
        dest.writeString(stage);
        dest.writeString(education);
        dest.writeString(graduateInstitutions);
        dest.writeString(school);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(peerTrade);
        dest.writeString(innovateImg);
        dest.writeInt(hasAdd);
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TeacherDetailResult> CREATOR = new Creator<TeacherDetailResult>() {
        @Override
        public TeacherDetailResult createFromParcel(Parcel in) {
            return new TeacherDetailResult(in);
        }

        @Override
        public TeacherDetailResult[] newArray(int size) {
            return new TeacherDetailResult[size];
        }
    };
}
