/*
 * Describes one video comment for display and for passing between screens: the author's id, name
 * and avatar, the text, createTime as a long, praise and reply counts, a hasPraise flag, outId,
 * commentId and a list of replies. It implements Parcelable, and the Parcel constructor reads back
 * the eleven scalar and string fields in the exact order writeToParcel writes them. replyList is
 * not part of that parcel, so a comment rebuilt through CREATOR comes back with replyList null
 * even if the sender had replies.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a video.
 */
public class VideoCommentResult implements Parcelable {
    private int id;
    private int userId;
    private String name;
    private String avatarUrl;
    private String content;
    /**
     * A long, so it must be written and read with writeLong and readLong; switching either one to
     * an int call would misalign every later field.
     */
    private long createTime;
    private int praiseCount;
    private int hasPraise;
    private int replyCount;
    /** The video the comment is on and the comment it answers (-1 for none). */
    private int outId;
    private int commentId;
    /** The replies shown under the comment. */
    private java.util.List<VideoReplayResult> replyList;

    public VideoCommentResult() {
    }

    /**
     * A new field must be read here at the same position it is written in writeToParcel; with
     * eleven values in sequence, one missing read shifts every later value into the wrong field.
     */
    protected VideoCommentResult(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        name = in.readString();
        avatarUrl = in.readString();
        content = in.readString();
        createTime = in.readLong();
        praiseCount = in.readInt();
        hasPraise = in.readInt();
        replyCount = in.readInt();
        outId = in.readInt();
        commentId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeInt(praiseCount);
        dest.writeInt(hasPraise);
        dest.writeInt(replyCount);
        dest.writeInt(outId);
        dest.writeInt(commentId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoCommentResult> CREATOR = new Creator<VideoCommentResult>() {
        @Override
        public VideoCommentResult createFromParcel(Parcel in) {
            return new VideoCommentResult(in);
        }

        @Override
        public VideoCommentResult[] newArray(int size) {
            return new VideoCommentResult[size];
        }
    };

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * May be null after unparcelling or when never set, so callers should guard before iterating
     * it.
     */
    public java.util.List<VideoReplayResult> getReplyList() {
        return replyList;
    }

    public void setReplyList(java.util.List<VideoReplayResult> replyList) {
        this.replyList = replyList;
    }
}
