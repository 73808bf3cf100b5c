/*
 * Notification record that arrives from the server and can be passed between Android components as
 * a Parcelable. A Parcel carries no field names, so the Parcel constructor and writeToParcel must
 * handle the same fields in the same order, and CREATOR is what Android calls to rebuild the
 * object. toLessonContentModel turns the sender of a notification into a LessonContentModel, the
 * shape other screens use to open a user.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification of the user: a friend request (type 1), an order (2), a video (3) or an activity
 * order shipped (4); kind tells praise (1) from comment (2) on a video.
 */
public class BaseNotifyEntity implements Parcelable {
    /**
     * The boxed Integer and Long fields can hold null, unlike the int fields. They go through
     * writeValue and readValue so that a null survives parceling.
     */
    private Integer id;
    private Integer type;
    private Integer source;
    private Integer kind;
    /**
     * outId, vid, isRead, hasAdd and count are primitives, and each defaults to 0 when the
     * response leaves it out.
     */
    private int outId;
    private Integer userId;
    private int vid;
    private String title;
    private String content;
    private String name;
    private String nickname;
    private String avatarUrl;
    private String img;
    private Integer reviewStatus;
    private Long createTime;
    private int isRead;
    private int hasAdd;
    private int count;

    public BaseNotifyEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field has to go at
     * the same position in both methods, or every later field is read from the wrong bytes.
     */
    protected BaseNotifyEntity(Parcel in) {
        // readValue returns a boxed value or null. The cast assumes that writeValue wrote an
        // Integer, or null, at this position.
        id = (Integer) in.readValue(getClass().getClassLoader());
        type = (Integer) in.readValue(getClass().getClassLoader());
        source = (Integer) in.readValue(getClass().getClassLoader());
        kind = (Integer) in.readValue(getClass().getClassLoader());
        outId = in.readInt();
        userId = (Integer) in.readValue(getClass().getClassLoader());
        vid = in.readInt();
        title = in.readString();
        content = in.readString();
        name = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        img = in.readString();
        reviewStatus = (Integer) in.readValue(getClass().getClassLoader());
        createTime = (Long) in.readValue(getClass().getClassLoader());
        isRead = in.readInt();
        hasAdd = in.readInt();
        count = in.readInt();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Integer reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getRead() {
        return isRead;
    }

    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    public int getHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(int hasAdd) {
        this.hasAdd = hasAdd;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Only the value 1 counts as read. The default 0, and any other value, count as unread.
     */
    public boolean msgIsRead() {
        return isRead == 1;
    }

    /**
     * The sender as a user to open: outId is the other user.
     */
    public LessonContentModel toLessonContentModel() {
        LessonContentModel model = new LessonContentModel();
        model.setOutId(outId);
        // The model's userId is filled from outId, not from this entity's own userId field.
        model.setUserId(outId);
        model.setNickName(nickname);
        model.setName(name);
        model.setAvatarUrl(avatarUrl);
        model.setHasAdd(hasAdd);
        // Only the sender fields are copied. Title, content, vid and the other fields keep
        // whatever defaults LessonContentModel gives them.
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue, which writes a null as null. Passing a null Integer to
        // writeInt would auto-unbox it and throw a NullPointerException.
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(source);
        dest.writeValue(kind);
        dest.writeInt(outId);
        dest.writeValue(userId);
        dest.writeInt(vid);
        // writeString accepts null, and readString gives null back at the same position.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(img);
        dest.writeValue(reviewStatus);
        dest.writeValue(createTime);
        dest.writeInt(isRead);
        dest.writeInt(hasAdd);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0 means that none of the contents are file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator<BaseNotifyEntity> CREATOR = new Creator<BaseNotifyEntity>() {
        @Override
        public BaseNotifyEntity createFromParcel(Parcel in) {
            return new BaseNotifyEntity(in);
        }

        @Override
        public BaseNotifyEntity[] newArray(int size) {
            // Returns an array of nulls, which Parcel array reads then fill in.
            return new BaseNotifyEntity[size];
        }
    };
}
