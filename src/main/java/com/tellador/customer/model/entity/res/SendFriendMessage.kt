/*
 * Represents one friend message record with sender details, review and display status, source,
 * type, timestamps and a local translateFlag. It is Parcelable, and writeToParcel and the Parcel
 * constructor walk the same field order. toLessonContentModel turns it into a LessonContentModel.
 * equals and hashCode both cover every field, translateFlag included.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.net.GsonExcludeField

class SendFriendMessage() : Parcelable {
    /**
     * 头像
     */
    var avatarUrl: String? = ""

    /**
     * 收藏状态
     */
    var collectStatus = 0

    /**
     * 消息内容
     */
    var content: String? = ""

    /**
     * 创建时间
     */
    var createTime = 0L

    /**
     * 主键
     */
    var id = 0

    /**
     * 显示图
     */
    var img: String? = ""

    /**
     * 名称
     */
    var nickname: String? = ""

    var outId = 0

    /**
     * 审批状态
     */
    var reviewStatus = 0

    /**
     * 来源（1：像我手机号，2：同行通讯录，3：企微，4：现在加，5：名片，6以上：后续已知需求））
     */
    var source: Any = Any()

    /**
     * 展示标识
     */
    var status = 0

    /**
     * 手机
     */
    var tel: String? = null

    /**
     * 类型（1：加好友用户，2：加老师）
     */
    var type = 0

    /**
     * 修改时间
     */
    var updateTime = 0L

    var userId = 0


    /**
     * 本地私有字段，是否已经翻译过
     */
    @GsonExcludeField
    var translateFlag = 0 //0：默认，-1：翻译中，1：翻译完成

    /**
     * 转化为通用的对象
     * hasAdd 设置为1
     * */
    fun toLessonContentModel() = LessonContentModel().also {
        // Copies only userId, outId and avatarUrl and leaves nickname and the rest at the model's
        // defaults; FriendContent.toLessonContentModel does the same but stores hasAdd 2.
        it.userId = this.userId
        it.hasAdd = 1
        it.outId = this.outId
        it.avatarUrl = avatarUrl
        it.id = -1//设置为-1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SendFriendMessage

        if (translateFlag != other.translateFlag) return false
        if (avatarUrl != other.avatarUrl) return false
        if (collectStatus != other.collectStatus) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (nickname != other.nickname) return false
        if (outId != other.outId) return false
        if (reviewStatus != other.reviewStatus) return false
        if (source != other.source) return false
        if (status != other.status) return false
        if (tel != other.tel) return false
        if (type != other.type) return false
        if (updateTime != other.updateTime) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable strings here use Kotlin's Any?.hashCode, which yields 0 for null, so a
        // missing avatarUrl, content, img or nickname adds nothing beyond the multiply-by-31 step.
        var result = avatarUrl.hashCode()
        result = 31 * result + translateFlag
        result = 31 * result + collectStatus
        result = 31 * result + content.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + id
        result = 31 * result + img.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + outId
        result = 31 * result + reviewStatus
        result = 31 * result + source.hashCode()
        result = 31 * result + status
        result = 31 * result + (tel?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + userId
        return result
    }

    /**
     * Must match the read order in the Parcel constructor; a plain default source is written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeInt(collectStatus)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(nickname)
        parcel.writeInt(outId)
        parcel.writeInt(reviewStatus)
        // writeValue accepts only types the Parcel knows, such as strings and boxed numbers, so a
        // source of any other type throws here.
        parcel.writeValue(if (source.javaClass == Any::class.java) null else source)
        parcel.writeInt(status)
        parcel.writeString(tel)
        parcel.writeInt(type)
        parcel.writeLong(updateTime)
        parcel.writeInt(userId)
        parcel.writeInt(translateFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Runs the primary constructor first for defaults, then overwrites each field in write order;
     * reading one field out of order would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString()
        collectStatus = parcel.readInt()
        content = parcel.readString()
        createTime = parcel.readLong()
        id = parcel.readInt()
        img = parcel.readString()
        nickname = parcel.readString()
        outId = parcel.readInt()
        reviewStatus = parcel.readInt()
        // The null written for a default source reads back as null, and the elvis puts a fresh
        // Any() in its place so the field stays non-null; a number or string comes back as that
        // same type.
        source = parcel.readValue(javaClass.classLoader) ?: Any()
        status = parcel.readInt()
        tel = parcel.readString()
        type = parcel.readInt()
        updateTime = parcel.readLong()
        userId = parcel.readInt()
        translateFlag = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<SendFriendMessage> {
        override fun createFromParcel(parcel: Parcel): SendFriendMessage {
            return SendFriendMessage(parcel)
        }

        override fun newArray(size: Int): Array<SendFriendMessage?> {
            return arrayOfNulls(size)
        }
    }


}
