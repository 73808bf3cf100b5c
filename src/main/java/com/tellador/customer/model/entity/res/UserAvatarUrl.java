/*
 * Wraps a single avatar url string so it can travel as a Parcelable; the Parcel constructor reads
 * the one string that writeToParcel wrote, and CREATOR rebuilds instances from it.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An avatar of a user.
 */
public class UserAvatarUrl implements Parcelable {
    private String avatarUrl;

    public UserAvatarUrl() {
    }

    /**
     * A null avatarUrl survives the round trip, since writeString and readString both carry null.
     */
    protected UserAvatarUrl(Parcel in) {
        avatarUrl = in.readString();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAvatarUrl> CREATOR = new Creator<UserAvatarUrl>() {
        @Override
        public UserAvatarUrl createFromParcel(Parcel in) {
            return new UserAvatarUrl(in);
        }

        @Override
        public UserAvatarUrl[] newArray(int size) {
            return new UserAvatarUrl[size];
        }
    };
}
