/*
 * Carries a user's editable industry profile, an int userId plus thirteen strings from name
 * through goodsWord, and can travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel read and write the same fourteen values in one fixed order, and
 * CREATOR hands that constructor to the platform when it rebuilds the object. The no-argument
 * constructor leaves every string null and userId at 0, for callers that fill fields through
 * setters.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile fields a user changes; only the fields set are sent.
 */
public class UpdateIndustryInfo implements Parcelable {
    private int userId;
    private String name;
    private String city;
    /**
     * courseType and stage are strings here, unlike the int stage in UploadVideoParam and
     * TechCourseContentDataResult.
     */
    private String courseType;
    private String stage;
    private String education;
    private String school;
    private String innovateImg;
    private String myIntro;
    private String peerIntro;
    private String peerTrade;
    private String backgroundImg;
    private String importantWord;
    private String goodsWord;

    public UpdateIndustryInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly: userId as an int first, then the strings name,
     * city, courseType, stage, education, school, innovateImg, myIntro, peerIntro, peerTrade,
     * backgroundImg, importantWord and goodsWord. A new field must be added at the same position
     * in both methods, or every later value shifts into the wrong field.
     */
    protected UpdateIndustryInfo(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        city = in.readString();
        courseType = in.readString();
        stage = in.readString();
        education = in.readString();
        school = in.readString();
        innovateImg = in.readString();
        myIntro = in.readString();
        peerIntro = in.readString();
        peerTrade = in.readString();
        backgroundImg = in.readString();
        importantWord = in.readString();
        goodsWord = in.readString();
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getInnovateImg() {
        return innovateImg;
    }

    public void setInnovateImg(String innovateImg) {
        this.innovateImg = innovateImg;
    }

    public String getMyIntro() {
        return myIntro;
    }

    public void setMyIntro(String myIntro) {
        this.myIntro = myIntro;
    }

    public String getPeerIntro() {
        return peerIntro;
    }

    public void setPeerIntro(String peerIntro) {
        this.peerIntro = peerIntro;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public void setPeerTrade(String peerTrade) {
        this.peerTrade = peerTrade;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getImportantWord() {
        return importantWord;
    }

    public void setImportantWord(String importantWord) {
        this.importantWord = importantWord;
    }

    public String getGoodsWord() {
        return goodsWord;
    }

    public void setGoodsWord(String goodsWord) {
        this.goodsWord = goodsWord;
    }

    /**
     * Writes userId first and then each string in declaration order; a null string passes through
     * writeString and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(courseType);
        dest.writeString(stage);
        dest.writeString(education);
        dest.writeString(school);
        dest.writeString(innovateImg);
        dest.writeString(myIntro);
        dest.writeString(peerIntro);
        dest.writeString(peerTrade);
        dest.writeString(backgroundImg);
        dest.writeString(importantWord);
        dest.writeString(goodsWord);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this static field, which must be named CREATOR, to rebuild instances from
     * a Parcel and to size arrays of them.
     */
    public static final Creator<UpdateIndustryInfo> CREATOR = new Creator<UpdateIndustryInfo>() {
        @Override
        public UpdateIndustryInfo createFromParcel(Parcel in) {
            return new UpdateIndustryInfo(in);
        }

        @Override
        public UpdateIndustryInfo[] newArray(int size) {
            return new UpdateIndustryInfo[size];
        }
    };
}
