/*
 * Holds a titled message with an update time and makes it Parcelable so it can be passed between
 * Android components. The parcel constructor and writeToParcel must agree on field order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message shown alone (an advertisement).
 */
public class SimpleMessage implements Parcelable {
    private String title;
    private String content;
    private long updateTime;

    public SimpleMessage() {
    }

    /**
     * Takes content before title, the reverse of the field order. Swapping the arguments by
     * mistake still compiles, since both are Strings.
     */
    public SimpleMessage(String content, String title, long updateTime) {
        this.content = content;
        this.title = title;
        this.updateTime = updateTime;
    }

    /**
     * Reads title, content and updateTime in exactly the order writeToParcel writes them. Adding a
     * field means adding it at the same spot in both.
     */
    protected SimpleMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        updateTime = in.readLong();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SimpleMessage> CREATOR = new Creator<SimpleMessage>() {
        @Override
        public SimpleMessage createFromParcel(Parcel in) {
            return new SimpleMessage(in);
        }

        @Override
        public SimpleMessage[] newArray(int size) {
            return new SimpleMessage[size];
        }
    };
}
