/*
 * Carries the fields of a private-classroom video upload or edit and passes them between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR is what Android calls to rebuild an instance. A field added
 * on one side must therefore be added at the same position on the other, or every later field is
 * read into the wrong slot.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A private-classroom video to add or edit (by vid): its course, grade, teacher and video; model
 * tells who can see it.
 */
public class CustomLessonUploadVideoParam implements Parcelable {
    /** Everyone may see the video. */
    public static final int MODEL_NOT_FRIEND = 1;
    /** Only friends may see the video. */
    public static final int MODEL_FRIEND = 2;

    /**
     * Boxed so it can be null; writeValue and readValue carry that null through a Parcel, which
     * writeInt could not.
     */
    private Integer id;
    private int vid;
    private String courseName;
    private String courseType;
    private int stage;
    private String techName;
    private String img;
    private String url;
    private String videoTime;
    /**
     * Holds MODEL_NOT_FRIEND or MODEL_FRIEND; a freshly built instance holds 0, which is neither.
     */
    private int model;

    /**
     * Leaves id and every String null and every int 0 until the setters fill them.
     */
    public CustomLessonUploadVideoParam() {
    }

    protected CustomLessonUploadVideoParam(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Integer, and it returns null when
        // null was written.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        vid = in.readInt();
        courseName = in.readString();
        courseType = in.readString();
        stage = in.readInt();
        techName = in.readString();
        img = in.readString();
        url = in.readString();
        videoTime = in.readString();
        model = in.readInt();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format: Strings carry no names, so swapping two writeString
        // calls would silently swap those fields on the reading side.
        dest.writeValue(id);
        dest.writeInt(vid);
        dest.writeString(courseName);
        dest.writeString(courseType);
        dest.writeInt(stage);
        dest.writeString(techName);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(videoTime);
        dest.writeInt(model);
    }

    @Override
    public int describeContents() {
        // 0 means no written field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<CustomLessonUploadVideoParam> CREATOR = new Creator<CustomLessonUploadVideoParam>() {
        @Override
        public CustomLessonUploadVideoParam createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new CustomLessonUploadVideoParam(in);
        }

        @Override
        public CustomLessonUploadVideoParam[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new CustomLessonUploadVideoParam[size];
        }
    };
}
