/*
 * Carries the fields of an industry video entry between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must write and read the fourteen fields in the same
 * order, since the Parcel stores no field names.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class AddIndustryVideoParam() : Parcelable {
    var courseIntro: String = ""//课程综述
    var id: Int? = null//视频id
    var img: String = ""//封面图片
    var keyWord: String = ""//关键词
    var type: Int = 0//视频类型
    var url: String = ""//视频url
    var videoTime: Long = 0//视频时长
    var price: String? = null//价格
    var weekSupply: String? = null//周补数
    var daySupply: String? = null//日补数
    var total: String? = null//总场次
    var title: String? = null//标题
    var city: String? = null
    var translateWord: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseIntro)
        // A null id is written as -1 because writeInt takes a plain Int. The reading side turns -1
        // back into null, so a real id of -1 would also come back as null.
        dest.writeInt(id ?: -1)
        dest.writeString(img)
        dest.writeString(keyWord)
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeLong(videoTime)
        dest.writeString(price)
        dest.writeString(weekSupply)
        dest.writeString(daySupply)
        dest.writeString(total)
        dest.writeString(title)
        dest.writeString(city)
        dest.writeString(translateWord)
    }

    constructor(source: Parcel) : this() {
        // orEmpty turns a null read into "", keeping the non-null String fields valid; the
        // nullable fields below are read as-is and can stay null.
        courseIntro = source.readString().orEmpty()
        id = source.readInt().let {
            if (it == -1)
                null
            else it
        }
        img = source.readString().orEmpty()
        keyWord = source.readString().orEmpty()
        type = source.readInt()
        url = source.readString().orEmpty()
        videoTime = source.readLong()
        price = source.readString()
        weekSupply = source.readString()
        daySupply = source.readString()
        total = source.readString()
        title = source.readString()
        city = source.readString()
        translateWord = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddIndustryVideoParam> {
        override fun createFromParcel(source: Parcel): AddIndustryVideoParam {
            return AddIndustryVideoParam(source)
        }

        override fun newArray(size: Int): Array<AddIndustryVideoParam?> {
            return arrayOfNulls(size)
        }
    }
}
