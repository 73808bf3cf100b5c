/*
 * Models a response carrying two lists of FriendContent, one under applyFriends and one under
 * friendList, and either list may be null. Each FriendContent holds one person's record and can
 * set and report its focus flag through collectStatus. It can be turned into a LessonContentModel
 * by either of two converters, which fill different ids and hasAdd values. FriendContent also
 * implements Parcelable by hand, so its write order and its Parcel constructor's read order must
 * stay in step. Its equals and hashCode use every field.
 */
package com.tellador.customer.model.entity.res

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.net.GsonExcludeField

class MineFriendListResult {
    var applyFriends: List<FriendContent>? =
        null //	申请列表

    var friendList: List<FriendContent>? = null //	通讯录

    /**
     * The empty primary constructor supplies the default values below; the Parcel constructor
     * delegates to it and then overwrites each parceled field.
     */
    class FriendContent() : Parcelable {
        /**
         * 头像图片地址
         * */
        var avatarUrl: String? = null //	头像

        var content: String? = null //	申请消息

        var createTime: Long = 0L //	创建时间
        var id: Int = 0
        var img: String? = null //	显示图片

        /**
         * Declared non-null with an empty default, and the Parcel constructor keeps it non-null by
         * turning a null read into an empty string.
         */
        var nickname = "" //	昵称

        var outId: Int = 0 //	对方人员id

        var reviewStatus: Int = 0 //	审批状态

        var collectStatus: Int = 0 //	收藏状态

        var source: Any? = null

        var status: Int = 0 //	是否展示;0不展示；1展示

        var tel: String? = null //	手机号

        var type: Any? = null

        var updateTime: Long = 0L //	修改时间

        var userId: Int = 0 //	组员id

        /**
         * 是否已添加到排课列表，0是没有，1是学员超过50次，2是本地处理的
         */
        var hasAdd: Int = 0

        var count: Int = 0

        /**
         * The annotation keeps outIdError out of the network mapping, but it is still written to
         * the parcel and compared in equals and hashCode.
         */
        @GsonExcludeField
        var outIdError = false

        /**
         * 未读消息 聊天列表用
         * */
        var readCount = 0

        /**
         * 排序用的拼音字符串
         * */
        var pinyinStr: String? = null

        /**
         * Only collectStatus 1 counts as focused; any other value, such as 2 or a negative number,
         * reads as false.
         */
        fun hasFocus() = collectStatus == 1

        /**
         * 标记关注状态
         * */
        fun toggleFocus(isFocus: Boolean) {
            // Writes only 0 or 1, so after a call hasFocus matches isFocus exactly:
            // toggleFocus(true) sets 1 and hasFocus() then returns true.
            collectStatus = if (isFocus) 1 else 0
        }

        /**
         * @param hasAdd 是否已添加到排课列表，0是没有，1是学员超过50次，2是本地处理的
         * */
        fun convertToLessonContentModel(hasAdd: Int = 0) = LessonContentModel().apply {
            // Inside apply, unqualified names resolve to the new LessonContentModel first, so the
            // FriendContent side is named with this@FriendContent. outId fills the model's
            // teacherId, userId and outId alike, and this friend's own userId is not copied.
            nickName = this@FriendContent.nickname
            teacherId = this@FriendContent.outId
            this.userId = this@FriendContent.outId
            outId = this@FriendContent.outId
            this.avatarUrl = this@FriendContent.avatarUrl
            markFocusState(hasFocus())
            // The unqualified hasAdd is the parameter, which shadows the model's field, so the
            // caller's value (default 0) is what gets stored.
            this.hasAdd = hasAdd
        }

        /**
         * Writes fields in a fixed sequence that the Parcel constructor reads back in the same
         * sequence; source and type are not written, so a rebuilt copy has them null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatarUrl)
            parcel.writeString(content)
            parcel.writeLong(createTime)
            parcel.writeInt(id)
            parcel.writeString(img)
            parcel.writeString(nickname)
            parcel.writeInt(outId)
            parcel.writeInt(reviewStatus)
            parcel.writeInt(collectStatus)
            parcel.writeInt(status)
            parcel.writeString(tel)
            parcel.writeLong(updateTime)
            parcel.writeInt(userId)
            parcel.writeInt(hasAdd)
            parcel.writeInt(count)
            // The boolean encoding depends on the API level of the running device, and the
            // constructor makes the same check, so a parcel written and read on one device decodes
            // consistently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parcel.writeBoolean(outIdError)
            } else {
                parcel.writeInt(if (outIdError) 1 else 0)
            }
            parcel.writeInt(readCount)
            parcel.writeString(pinyinStr)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(parcel: Parcel) : this() {
            // After a round trip a null avatarUrl comes back as an empty string, while content,
            // img, tel and pinyinStr keep null.
            avatarUrl = parcel.readString() ?: ""
            content = parcel.readString()
            createTime = parcel.readLong()
            id = parcel.readInt()
            img = parcel.readString()
            nickname = parcel.readString() ?: ""
            outId = parcel.readInt()
            reviewStatus = parcel.readInt()
            collectStatus = parcel.readInt()
            status = parcel.readInt()
            tel = parcel.readString()
            updateTime = parcel.readLong()
            userId = parcel.readInt()
            hasAdd = parcel.readInt()
            count = parcel.readInt()
            outIdError = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parcel.readBoolean()
            } else {
                // Below API 29 the flag travels as an int, and any positive value reads back as
                // true.
                parcel.readInt() > 0
            }
            readCount = parcel.readInt()
            pinyinStr = parcel.readString()
        }

        /**
         * Android finds this companion by the name CREATOR when it rebuilds FriendContent
         * instances or arrays from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<FriendContent> {
            override fun createFromParcel(parcel: Parcel): FriendContent {
                return FriendContent(parcel)
            }

            override fun newArray(size: Int): Array<FriendContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 转化为公共类型
         * hasAdd 设置为2，代表本地的数据
         * */
        fun toLessonContentModel() = LessonContentModel().also {
            // Unlike convertToLessonContentModel, this keeps the friend's own userId and leaves
            // nickname and focus state at the model's defaults; id is forced to -1.
            it.userId = this.userId
            it.hasAdd = 2
            it.outId = this.outId
            it.avatarUrl = avatarUrl
            it.id = -1//设置为-1
        }

        /**
         * Requires the exact same runtime class, then compares every field, including outIdError,
         * readCount and pinyinStr.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FriendContent

            if (readCount != other.readCount) return false
            if (avatarUrl != other.avatarUrl) return false
            if (content != other.content) return false
            if (createTime != other.createTime) return false
            if (id != other.id) return false
            if (img != other.img) return false
            if (nickname != other.nickname) return false
            if (outId != other.outId) return false
            if (reviewStatus != other.reviewStatus) return false
            if (collectStatus != other.collectStatus) return false
            if (status != other.status) return false
            if (tel != other.tel) return false
            if (outIdError != other.outIdError) return false
            if (updateTime != other.updateTime) return false
            if (userId != other.userId) return false
            if (type != other.type) return false
            if (source != other.source) return false
            if (hasAdd != other.hasAdd) return false
            if (count != other.count) return false
            if (pinyinStr != other.pinyinStr) return false

            return true
        }

        /**
         * Folds each field in with a multiply-by-31 step and counts null fields as 0; for example,
         * with avatarUrl and content null and createTime 0, result stays 0 through the first three
         * steps.
         */
        override fun hashCode(): Int {
            var result = avatarUrl?.hashCode() ?: 0
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + createTime.hashCode()
            result = 31 * result + id
            result = 31 * result + (img?.hashCode() ?: 0)
            result = 31 * result + (nickname?.hashCode() ?: 0)
            result = 31 * result + (outId ?: 0)
            result = 31 * result + reviewStatus
            result = 31 * result + (collectStatus ?: 0)
            result = 31 * result + status
            result = 31 * result + (tel?.hashCode() ?: 0)
            result = 31 * result + outIdError.hashCode()
            result = 31 * result + updateTime.hashCode()
            result = 31 * result + userId
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (hasAdd ?: 0)
            result = 31 * result + (count ?: 0)
            result = 31 * result + readCount
            result = 31 * result + (pinyinStr?.hashCode() ?: 0)
            return result
        }


    }

}
