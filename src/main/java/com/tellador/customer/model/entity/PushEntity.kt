/*
 * Carries a push message's id, status, type, user id and text, and passes it between Android
 * components as a Parcelable. Derived getters sort the type string into friend or order messages
 * and turn the user id into a number. writeToParcel and the Parcel constructor must keep the same
 * field order, because the fields are written and read back by position.
 */
package com.tellador.customer.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * 消息推送model:
type     如果是7或者4为好友消息.1为订单消息
 *
 */
class PushEntity() : Parcelable {
    var id: String? = null
    var status: String? = null
    var type: String? = null
    var userId: String? = null
    var pushContent: String? = ""

    /**
     * For example, "123" gives 123, while null, "" or "12a" give -1.
     */
    val userIdInt: Int get() {
        val id = userId ?: ""
        return if (id.isNotEmpty() && TextUtils.isDigitsOnly(id)) {
            Integer.parseInt(id)
        } else {
            -1
        }
    }

    //是否为好友消息
    val isFriendMessage: Boolean get() = type == "7" || type == "4"

    /**
     * Any type other than "1", "4" or "7", including null, counts as neither an order nor a friend
     * message.
     */
    val isOrderMessage: Boolean get() = type == "1"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(status)
            writeString(type)
            writeString(userId)
            writeString(pushContent)
        }
    }

    constructor(parcel: Parcel) : this() {
        parcel.apply {
            id = readString()
            status = readString()
            type = readString()
            userId = readString()
            pushContent = readString()
        }
    }

    companion object CREATOR : Parcelable.Creator<PushEntity> {
        override fun createFromParcel(parcel: Parcel): PushEntity {
            return PushEntity(parcel)
        }

        override fun newArray(size: Int): Array<PushEntity?> {
            return arrayOfNulls(size)
        }
    }
}
