/*
 * Wraps the user centre response around one UserInfoDetail held in user. Only the nested class is
 * Parcelable, so it is the detail, not the wrapper, that moves between screens. UserInfoDetail
 * writes id as an int and then nickname, avatarurl, birthday, peerTrade and peerIntro as strings,
 * and its Parcel constructor reads them back in that same order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user centre page of the user: his profile.
 */
public class UserCenterInfoResult {
    /**
     * Null until setUser runs, so a call like getUser().getId() needs a null check first.
     */
    private UserInfoDetail user;

    public UserInfoDetail getUser() {
        return user;
    }

    public void setUser(UserInfoDetail user) {
        this.user = user;
    }

    /**
     * The user's own profile; it travels between the profile screens.
     */
    public static class UserInfoDetail implements Parcelable {
        private int id;
        private String nickname;
        private String avatarurl;
        private String birthday;
        private String peerTrade;
        private String peerIntro;

        public UserInfoDetail() {
        }

        /**
         * Each read here must line up with the write at the same position in writeToParcel;
         * inserting a field in only one of them shifts every later string.
         */
        protected UserInfoDetail(Parcel in) {
            id = in.readInt();
            nickname = in.readString();
            avatarurl = in.readString();
            birthday = in.readString();
            peerTrade = in.readString();
            peerIntro = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }

        /**
         * birthday is kept as a plain string, and this class does no parsing of it.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPeerTrade() {
            return peerTrade;
        }

        public void setPeerTrade(String peerTrade) {
            this.peerTrade = peerTrade;
        }

        public String getPeerIntro() {
            return peerIntro;
        }

        public void setPeerIntro(String peerIntro) {
            this.peerIntro = peerIntro;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(nickname);
            dest.writeString(avatarurl);
            dest.writeString(birthday);
            dest.writeString(peerTrade);
            dest.writeString(peerIntro);
        }

        /**
         * Returns 0 since no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform finds this field by the name CREATOR when it rebuilds a UserInfoDetail from
         * a Parcel.
         */
        public static final Creator<UserInfoDetail> CREATOR = new Creator<UserInfoDetail>() {
            @Override
            public UserInfoDetail createFromParcel(Parcel in) {
                return new UserInfoDetail(in);
            }

            @Override
            public UserInfoDetail[] newArray(int size) {
                return new UserInfoDetail[size];
            }
        };
    }
}
