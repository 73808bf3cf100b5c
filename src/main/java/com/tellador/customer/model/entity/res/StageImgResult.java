/*
 * Holds a grade picture entry and makes it Parcelable for passing between Android components. The
 * parcel constructor and writeToParcel must list fields in the same order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A grade (stage) of a course type with its picture; hasTop is 1 when pinned.
 */
public class StageImgResult implements Parcelable {
    private int id;
    private String name;
    private String img;
    private String stage;
    /**
     * Int flag compared as a number; values besides 1 are given no meaning here, and an unset flag
     * reads 0.
     */
    private int hasTop;

    public StageImgResult() {
    }

    /**
     * Reads id, name, img, stage and hasTop in the order writeToParcel writes them. Reordering
     * either side shifts every later value.
     */
    protected StageImgResult(Parcel in) {
        id = in.readInt();
        name = in.readString();
        img = in.readString();
        stage = in.readString();
        hasTop = in.readInt();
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getHasTop() {
        return hasTop;
    }

    public void setHasTop(int hasTop) {
        this.hasTop = hasTop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(stage);
        dest.writeInt(hasTop);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<StageImgResult> CREATOR = new Creator<StageImgResult>() {
        @Override
        public StageImgResult createFromParcel(Parcel in) {
            return new StageImgResult(in);
        }

        @Override
        public StageImgResult[] newArray(int size) {
            return new StageImgResult[size];
        }
    };
}
