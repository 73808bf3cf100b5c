/*
 * Holds a teacher summary with counts and a list of student avatars, mapped from JSON by Gson and
 * made Parcelable for passing between Android components. The name field accepts two JSON keys.
 * The avatar list travels through the parcel as a generic value. The parcel constructor and
 * writeToParcel must keep one field order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A teacher of a course type, with the avatars of some of his students.
 */
public class TeacherInfoResult implements Parcelable {
    private int id;
    /**
     * Gson fills this field from a teacherName key, or from name when that alternate key appears,
     * and writes it back out as teacherName.
     */
    @SerializedName(value = "teacherName", alternate = {"name"})
    private String teacherName;
    private String avatarUrl;
    private String teacherIntro;
    private String courseType;
    /**
     * Stays null until set. A null list survives a parcel round trip because writeValue and
     * readValue both handle null.
     */
    private List<UserAvatarUrl> userAvatarUrlList;
    private String stage;
    private int videoCount;
    private int praiseCount;
    private int collectCount;

    public TeacherInfoResult() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; the list sits between courseType and
     * stage on both sides.
     */
    protected TeacherInfoResult(Parcel in) {
        id = in.readInt();
        teacherName = in.readString();
        avatarUrl = in.readString();
        teacherIntro = in.readString();
        courseType = in.readString();
        // readValue rebuilds the list written by writeValue, using this class's loader to find
        // element classes. The cast is unchecked, so the element type is only as right as what was
        // written.
        userAvatarUrlList = (List<UserAvatarUrl>) in.readValue(getClass().getClassLoader());
        stage = in.readString();
        videoCount = in.readInt();
        praiseCount = in.readInt();
        collectCount = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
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

    public List<UserAvatarUrl> getUserAvatarUrlList() {
        return userAvatarUrlList;
    }

    public void setUserAvatarUrlList(List<UserAvatarUrl> userAvatarUrlList) {
        this.userAvatarUrlList = userAvatarUrlList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(teacherName);
        dest.writeString(avatarUrl);
        dest.writeString(teacherIntro);
        dest.writeString(courseType);
        // writeValue can only write elements it knows how to marshal, so UserAvatarUrl must stay
        // Parcelable or Serializable or this call throws.
        dest.writeValue(userAvatarUrlList);
        dest.writeString(stage);
        dest.writeInt(videoCount);
        dest.writeInt(praiseCount);
        dest.writeInt(collectCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    public static final Creator<TeacherInfoResult> CREATOR = new Creator<TeacherInfoResult>() {
        @Override
        public TeacherInfoResult createFromParcel(Parcel in) {
            return new TeacherInfoResult(in);
        }

        @Override
        public TeacherInfoResult[] newArray(int size) {
            return new TeacherInfoResult[size];
        }
    };
}
