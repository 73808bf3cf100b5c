/*
 * Holds one listed video's data, from ids and texts through counters and per-user flags to local
 * upload state, and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must move the fields in exactly the same order, because a Parcel is read back
 * by position, not by name. The int flags has, hasOffer, hasPraise and hasAdd are read and changed
 * through boolean helpers that map them to 1 and 0 or to IndustryVideoTypeConstants states, so
 * callers need not handle the raw codes. equals and hashCode compare the same set of fields, and
 * that set leaves out model and score.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants;

/**
 * One video as the server lists it (education, life, industry and slight-flaw videos alike), or a
 * local upload shown among them.
 */
public class LessonContentModel implements Parcelable {
    private int id;
    private int vid;
    private int outId;
    private int userId;
    private int teacherId;
    private int source;
    private String name;
    private String nickName;
    private String teacherName;
    private String techName;
    private String avatarUrl;
    private String backgroundImg;
    private String teacherIntro;
    private String intro;
    private String title;
    private String courseName;
    private String courseIntro;
    private String courseType;
    private int courseTypeId;
    /**
     * stage is text here, unlike the int stage of CustomLessonUploadVideoParam; stageId is a
     * separate int beside it.
     */
    private String stage;
    private int stageId;
    private String img;
    private String url;
    /**
     * videoTime is a long here but a String in CustomLessonUploadVideoParam, so a value moved
     * between the two types needs converting.
     */
    private long videoTime;
    private long createTime;
    /** 0 while a local video still waits to be uploaded */
    private int uploadFlag;
    /** 1 when the user has collected the video */
    private int has;
    /** 1 when the user follows its teacher */
    private int hasOffer;
    /** 1 when the user has praised it */
    private int hasPraise;
    /** 0 no friend request, 1 request sent, 2 already friends (or local data) */
    private int hasAdd;
    /**
     * hasDeserve and hasNoDeserve have no boolean helpers, unlike has, hasOffer and hasPraise, so
     * callers read and write the raw int.
     */
    private int hasDeserve;
    private int hasNoDeserve;
    /**
     * The counters are plain ints that setters overwrite. Nothing here keeps them in step with the
     * per-user flags, so a markPraiseState call leaves praiseCount unchanged.
     */
    private int deserveCount;
    private int noDeserveCount;
    private int collectCount;
    private int commentCount;
    private int praiseCount;
    private int playCount;
    /** 活动中的得票数 */
    @SerializedName(value = "score", alternate = {"vote"})
    private int score;
    private String type;
    private String keyWord;
    /**
     * price, total, daySupply, weekSupply and number are kept as text exactly as received; nothing
     * in this class parses them.
     */
    private String price;
    private String total;
    private String daySupply;
    private String weekSupply;
    private String city;
    private String address;
    private String education;
    private String graduateInstitutions;
    private String peerTrade;
    private String goodsType;
    private String brand;
    private String unit;
    private String number;
    private int completeFlag;
    /**
     * Gson keys this field by its own name, isSameIndustry, while its accessors are
     * isSameIndustry() and setSameIndustry().
     */
    private boolean isSameIndustry;
    /** a pending local upload shown in a list, not a server item */
    private boolean isLocalVideoContent;
    /** the cover is shown whole instead of cropped */
    private boolean previewImgFitCenter;
    /** the server url of a local upload once it is done */
    private String httpSuccessPath;
    /**
     * Boxed so an unset value stays null. It has no setter and goes through the Parcel with
     * writeValue.
     */
    private Integer model;

    /**
     * Leaves every number at 0, every String and model null and every boolean false until setters
     * or deserialization fill them.
     */
    public LessonContentModel() {
    }

    /**
     * Reads back in writeToParcel's exact order; one missing or extra read shifts every later
     * field onto the wrong value.
     */
    protected LessonContentModel(Parcel in) {
        id = in.readInt();
        vid = in.readInt();
        outId = in.readInt();
        userId = in.readInt();
        teacherId = in.readInt();
        source = in.readInt();
        name = in.readString();
        nickName = in.readString();
        teacherName = in.readString();
        techName = in.readString();
        avatarUrl = in.readString();
        backgroundImg = in.readString();
        teacherIntro = in.readString();
        intro = in.readString();
        title = in.readString();
        courseName = in.readString();
        courseIntro = in.readString();
        courseType = in.readString();
        courseTypeId = in.readInt();
        stage = in.readString();
        stageId = in.readInt();
        img = in.readString();
        url = in.readString();
        // videoTime and createTime are read as longs to match writeLong; reading either with
        // readInt would misalign everything after it.
        videoTime = in.readLong();
        createTime = in.readLong();
        uploadFlag = in.readInt();
        has = in.readInt();
        hasOffer = in.readInt();
        hasPraise = in.readInt();
        hasAdd = in.readInt();
        hasDeserve = in.readInt();
        hasNoDeserve = in.readInt();
        deserveCount = in.readInt();
        noDeserveCount = in.readInt();
        collectCount = in.readInt();
        commentCount = in.readInt();
        praiseCount = in.readInt();
        playCount = in.readInt();
        type = in.readString();
        keyWord = in.readString();
        price = in.readString();
        total = in.readString();
        daySupply = in.readString();
        weekSupply = in.readString();
        city = in.readString();
        address = in.readString();
        education = in.readString();
        graduateInstitutions = in.readString();
        peerTrade = in.readString();
        goodsType = in.readString();
        brand = in.readString();
        unit = in.readString();
        number = in.readString();
        completeFlag = in.readInt();
        // Each boolean comes back from a single byte, and any nonzero byte is true, so the 1
        // written for true yields true again.
        isSameIndustry = in.readByte() != 0;
        isLocalVideoContent = in.readByte() != 0;
        previewImgFitCenter = in.readByte() != 0;
        httpSuccessPath = in.readString();
        // readValue returns null when writeValue wrote null, keeping model unset across the trip.
        model = (Integer) in.readValue(Integer.class.getClassLoader());
        // score is read last because writeToParcel writes it after model.
        score = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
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

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public int getHas() {
        return has;
    }

    public void setHas(int has) {
        this.has = has;
    }

    public int getHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(int hasOffer) {
        this.hasOffer = hasOffer;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public int getHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(int hasAdd) {
        this.hasAdd = hasAdd;
    }

    public int getHasDeserve() {
        return hasDeserve;
    }

    public void setHasDeserve(int hasDeserve) {
        this.hasDeserve = hasDeserve;
    }

    public int getHasNoDeserve() {
        return hasNoDeserve;
    }

    public void setHasNoDeserve(int hasNoDeserve) {
        this.hasNoDeserve = hasNoDeserve;
    }

    public int getDeserveCount() {
        return deserveCount;
    }

    public void setDeserveCount(int deserveCount) {
        this.deserveCount = deserveCount;
    }

    public int getNoDeserveCount() {
        return noDeserveCount;
    }

    public void setNoDeserveCount(int noDeserveCount) {
        this.noDeserveCount = noDeserveCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Gson fills score from a JSON key named either score or vote, and writes it back under score.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDaySupply() {
        return daySupply;
    }

    public void setDaySupply(String daySupply) {
        this.daySupply = daySupply;
    }

    public String getWeekSupply() {
        return weekSupply;
    }

    public void setWeekSupply(String weekSupply) {
        this.weekSupply = weekSupply;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getGraduateInstitutions() {
        return graduateInstitutions;
    }

    public void setGraduateInstitutions(String graduateInstitutions) {
        this.graduateInstitutions = graduateInstitutions;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public void setPeerTrade(String peerTrade) {
        this.peerTrade = peerTrade;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public boolean isSameIndustry() {
        return isSameIndustry;
    }

    public void setSameIndustry(boolean isSameIndustry) {
        this.isSameIndustry = isSameIndustry;
    }

    public boolean isLocalVideoContent() {
        return isLocalVideoContent;
    }

    public void setLocalVideoContent(boolean isLocalVideoContent) {
        this.isLocalVideoContent = isLocalVideoContent;
    }

    public boolean getPreviewImgFitCenter() {
        return previewImgFitCenter;
    }

    public void setPreviewImgFitCenter(boolean previewImgFitCenter) {
        this.previewImgFitCenter = previewImgFitCenter;
    }

    /**
     * Stays null until setHttpSuccessPath is called or deserialization fills it.
     */
    public String getHttpSuccessPath() {
        return httpSuccessPath;
    }

    public void setHttpSuccessPath(String httpSuccessPath) {
        this.httpSuccessPath = httpSuccessPath;
    }

    /**
     * Who may see a private-classroom video, CustomLessonUploadVideoParam.MODEL_*; null when unset.
     */
    public Integer getModel() {
        return model;
    }

    /**
     * Only the value 1 counts as collected; 0 or any other code reads as false.
     */
    public boolean isHasCollect() {
        return has == 1;
    }

    /**
     * Writes only 1 or 0, so a later isHasCollect reads back exactly this choice; collectCount is
     * not touched.
     */
    public void markCollect(boolean collected) {
        has = collected ? 1 : 0;
    }

    /**
     * Any hasOffer value other than 1 reads as not followed.
     */
    public boolean isHasFocus() {
        return hasOffer == 1;
    }

    /**
     * Writes 1 or 0 to hasOffer; no counter changes with it.
     */
    public void markFocusState(boolean focused) {
        hasOffer = focused ? 1 : 0;
    }

    /**
     * The same test on hasPraise: 1 is praised and any other value is not.
     */
    public boolean isHasPraise() {
        return hasPraise == 1;
    }

    /**
     * Changes only the flag. praiseCount stays as the server sent it, so a caller that wants the
     * shown count to move must also call setPraiseCount.
     */
    public void markPraiseState(boolean praised) {
        hasPraise = praised ? 1 : 0;
    }

    /**
     * True only while hasAdd equals isAddStateHasRequest; being friends already reads false here.
     */
    public boolean isRequestAddFriend() {
        return hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest;
    }

    public void setRequestAddFriend(boolean requested) {
        // Setting true always overwrites the state, even one of isAddStateAlready.
        if (requested) {
            hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest;
        } else if (hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
            // Clearing only undoes a pending request. With hasAdd at isAddStateHasRequest,
            // setRequestAddFriend(false) moves it to isAddStateNo. With isAddStateAlready or any
            // other state, hasAdd stays as it is.
            hasAdd = IndustryVideoTypeConstants.isAddStateNo;
        }
    }

    /**
     * True only for isAddStateAlready; a pending request reads false here.
     */
    public boolean isAlreadyBeFriend() {
        return hasAdd == IndustryVideoTypeConstants.isAddStateAlready;
    }

    public void setAlreadyBeFriend(boolean friends) {
        // Setting true overwrites any earlier state, a pending request included.
        if (friends) {
            hasAdd = IndustryVideoTypeConstants.isAddStateAlready;
        } else if (hasAdd == IndustryVideoTypeConstants.isAddStateAlready) {
            // Clearing falls back to isAddStateNo only from isAddStateAlready, so
            // setAlreadyBeFriend(false) leaves a pending request in place.
            hasAdd = IndustryVideoTypeConstants.isAddStateNo;
        }
    }

    /**
     * Returns the same value as getPraiseCount; both names read the one field.
     */
    public int praiseCount() {
        return praiseCount;
    }

    /**
     * Returns the same value as getCommentCount.
     */
    public int commentCount() {
        return commentCount;
    }

    /**
     * Returns the same value as getPlayCount; playCount(int) below is the matching writer and acts
     * like setPlayCount.
     */
    public int playCount() {
        return playCount;
    }

    public void playCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without comparing any field.
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a LessonContentModel,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        LessonContentModel that = (LessonContentModel) o;
        // Strings go through Objects.equals, so two nulls match and null never matches text, while
        // ints, longs and booleans compare with ==. Two copies of one video that differ only in a
        // counter such as playCount are therefore unequal.
        return id == that.id
                && vid == that.vid
                && outId == that.outId
                && userId == that.userId
                && teacherId == that.teacherId
                && source == that.source
                && Objects.equals(name, that.name)
                && Objects.equals(nickName, that.nickName)
                && Objects.equals(teacherName, that.teacherName)
                && Objects.equals(techName, that.techName)
                && Objects.equals(avatarUrl, that.avatarUrl)
                && Objects.equals(backgroundImg, that.backgroundImg)
                && Objects.equals(teacherIntro, that.teacherIntro)
                && Objects.equals(intro, that.intro)
                && Objects.equals(title, that.title)
                && Objects.equals(courseName, that.courseName)
                && Objects.equals(courseIntro, that.courseIntro)
                && Objects.equals(courseType, that.courseType)
                && courseTypeId == that.courseTypeId
                && Objects.equals(stage, that.stage)
                && stageId == that.stageId
                && Objects.equals(img, that.img)
                && Objects.equals(url, that.url)
                && videoTime == that.videoTime
                && createTime == that.createTime
                && uploadFlag == that.uploadFlag
                && has == that.has
                && hasOffer == that.hasOffer
                && hasPraise == that.hasPraise
                && hasAdd == that.hasAdd
                && hasDeserve == that.hasDeserve
                && hasNoDeserve == that.hasNoDeserve
                && deserveCount == that.deserveCount
                && noDeserveCount == that.noDeserveCount
                && collectCount == that.collectCount
                && commentCount == that.commentCount
                && praiseCount == that.praiseCount
                && playCount == that.playCount
                && Objects.equals(type, that.type)
                && Objects.equals(keyWord, that.keyWord)
                && Objects.equals(price, that.price)
                && Objects.equals(total, that.total)
                && Objects.equals(daySupply, that.daySupply)
                && Objects.equals(weekSupply, that.weekSupply)
                && Objects.equals(city, that.city)
                && Objects.equals(address, that.address)
                && Objects.equals(education, that.education)
                && Objects.equals(graduateInstitutions, that.graduateInstitutions)
                && Objects.equals(peerTrade, that.peerTrade)
                && Objects.equals(goodsType, that.goodsType)
                && Objects.equals(brand, that.brand)
                && Objects.equals(unit, that.unit)
                && Objects.equals(number, that.number)
                && completeFlag == that.completeFlag
                && isSameIndustry == that.isSameIndustry
                && isLocalVideoContent == that.isLocalVideoContent
                && previewImgFitCenter == that.previewImgFitCenter
                && Objects.equals(httpSuccessPath, that.httpSuccessPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes. Because
        // any counter or flag change alters the hash, an instance held in a HashSet or used as a
        // HashMap key must not be changed while it is there.
        return Objects.hash(id, vid, outId, userId, teacherId, source, name, nickName, teacherName, techName, avatarUrl, backgroundImg, teacherIntro, intro, title, courseName, courseIntro, courseType, courseTypeId, stage, stageId, img, url, videoTime, createTime, uploadFlag, has, hasOffer, hasPraise, hasAdd, hasDeserve, hasNoDeserve, deserveCount, noDeserveCount, collectCount, commentCount, praiseCount, playCount, type, keyWord, price, total, daySupply, weekSupply, city, address, education, graduateInstitutions, peerTrade, goodsType, brand, unit, number, completeFlag, isSameIndustry, isLocalVideoContent, previewImgFitCenter, httpSuccessPath);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel format that the Parcel constructor reads back field
        // by field.
        dest.writeInt(id);
        dest.writeInt(vid);
        dest.writeInt(outId);
        dest.writeInt(userId);
        dest.writeInt(teacherId);
        dest.writeInt(source);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(teacherName);
        dest.writeString(techName);
        dest.writeString(avatarUrl);
        dest.writeString(backgroundImg);
        dest.writeString(teacherIntro);
        dest.writeString(intro);
        dest.writeString(title);
        dest.writeString(courseName);
        dest.writeString(courseIntro);
        dest.writeString(courseType);
        dest.writeInt(courseTypeId);
        dest.writeString(stage);
        dest.writeInt(stageId);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeLong(videoTime);
        dest.writeLong(createTime);
        dest.writeInt(uploadFlag);
        dest.writeInt(has);
        dest.writeInt(hasOffer);
        dest.writeInt(hasPraise);
        dest.writeInt(hasAdd);
        dest.writeInt(hasDeserve);
        dest.writeInt(hasNoDeserve);
        dest.writeInt(deserveCount);
        dest.writeInt(noDeserveCount);
        dest.writeInt(collectCount);
        dest.writeInt(commentCount);
        dest.writeInt(praiseCount);
        dest.writeInt(playCount);
        dest.writeString(type);
        dest.writeString(keyWord);
        dest.writeString(price);
        dest.writeString(total);
        dest.writeString(daySupply);
        dest.writeString(weekSupply);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(education);
        dest.writeString(graduateInstitutions);
        dest.writeString(peerTrade);
        dest.writeString(goodsType);
        dest.writeString(brand);
        dest.writeString(unit);
        dest.writeString(number);
        dest.writeInt(completeFlag);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSameIndustry ? 1 : 0));
        dest.writeByte((byte) (isLocalVideoContent ? 1 : 0));
        dest.writeByte((byte) (previewImgFitCenter ? 1 : 0));
        dest.writeString(httpSuccessPath);
        // writeValue stores a type tag with the value, so a null model survives the trip, which
        // writeInt could not manage.
        dest.writeValue(model);
        // Written after model; a new field belongs after this line and after the matching read at
        // the end of the Parcel constructor.
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        // 0 means no written field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel.
     */
    public static final Creator<LessonContentModel> CREATOR = new Creator<LessonContentModel>() {
        @Override
        public LessonContentModel createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new LessonContentModel(in);
        }

        @Override
        public LessonContentModel[] newArray(int size) {
            // Makes an array of the given size filled with nulls.
            return new LessonContentModel[size];
        }
    };
}
