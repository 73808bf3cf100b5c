package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A teacher of a course type, with the avatars of some of his students.
 */
public class TeacherInfoResult implements Parcelable {
    private int id;
    private String name;
    private String avatarUrl;
    private String teacherIntro;
    private String courseType;
    private List<UserAvatarUrl> userAvatarUrlList;

    public TeacherInfoResult() {
    }

    protected TeacherInfoResult(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatarUrl = in.readString();
        teacherIntro = in.readString();
        courseType = in.readString();
        userAvatarUrlList = (List<UserAvatarUrl>) in.readValue(getClass().getClassLoader());
    }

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

    public List<UserAvatarUrl> getUserAvatarUrlList() {
        return userAvatarUrlList;
    }

    public void setUserAvatarUrlList(List<UserAvatarUrl> userAvatarUrlList) {
        this.userAvatarUrlList = userAvatarUrlList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(teacherIntro);
        dest.writeString(courseType);
        dest.writeValue(userAvatarUrlList);
    }

    @Override
    public int describeContents() {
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
