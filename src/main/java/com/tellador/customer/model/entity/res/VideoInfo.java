/*
 * Holds a local video's duration, stored width and height, rotation and mineType, and travels as a
 * Parcelable whose constructor reads them in the order writeToParcel writes them. getFixWidth and
 * getFixHeight use isSideways to swap width and height when the rotation turns the picture on its
 * side.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the device reports of a local video: length in ms, size, rotation and mime type.
 */
public class VideoInfo implements Parcelable {
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private int rotate;
    private String mineType;

    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
        // duration is read first as a long, matching writeLong in writeToParcel; the three ints
        // and then the string must follow in that same order.
        duration = in.readLong();
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        rotate = in.readInt();
        mineType = in.readString();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    /**
     * The width as shown: a video rotated by 90 or 270 degrees shows its height across.
     */
    public int getFixWidth() {
        return isSideways() ? videoHeight : videoWidth;
    }

    /**
     * Mirrors getFixWidth: a 1920 by 1080 video with rotate 90 gives getFixWidth 1080 and
     * getFixHeight 1920, while rotate 0 or 180 keeps 1920 by 1080.
     */
    public int getFixHeight() {
        return isSideways() ? videoWidth : videoHeight;
    }

    private boolean isSideways() {
        // Matches only exactly 90 or 270, so values such as -90 or 450 count as upright and keep
        // the stored width and height.
        return rotate == 90 || rotate == 270;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(rotate);
        dest.writeString(mineType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
