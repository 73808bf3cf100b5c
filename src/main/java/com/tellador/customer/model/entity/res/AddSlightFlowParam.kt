/*
 * Carries the fields of a video or goods entry between Android components as a Parcel.
 * writeToParcel and the Parcel constructor follow one fixed order, with goodsType placed third
 * rather than where it is declared, so any new field must be added at the same position on both
 * sides.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class AddSlightFlowParam() : Parcelable {
    var city: String = ""
    var courseIntro: String = ""//课程综述
    var img: String = ""//封面图片
    var price: String = ""
    var title: String = ""//标题
    var total: String = ""
    var url: String = ""
    var goodsType: Int = 0
    /**
     * Nullable so it can be absent; it travels through the Parcel as -1 when null, and a stored -1
     * reads back as null.
     */
    var vid: Int? = null//视频id
    var videoTime: Long = 0L//视频时长
    var brand: String? = null
    var unit: String? = null
    var number: String? = null
    /**
     * Declared nullable yet defaults to "", so it is empty rather than null unless set to null or
     * read as null from a Parcel.
     */
    var keyWord: String? = ""//关键词
    /**
     * Defaults to 1 and is the last value written to and read from the Parcel.
     */
    var complete: Int = 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(courseIntro)
        dest.writeInt(goodsType)
        dest.writeString(img)
        dest.writeString(price)
        dest.writeString(title)
        dest.writeString(total)
        dest.writeString(url)
        dest.writeInt(vid ?: -1)
        dest.writeLong(videoTime)
        dest.writeString(keyWord)
        dest.writeString(brand)
        dest.writeString(unit)
        dest.writeString(number)
        dest.writeInt(complete)
    }

    constructor(source: Parcel) : this() {
        city = source.readString().orEmpty()
        courseIntro = source.readString().orEmpty()
        goodsType = source.readInt()
        img = source.readString().orEmpty()
        price = source.readString().orEmpty()
        title = source.readString().orEmpty()
        total = source.readString().orEmpty()
        url = source.readString().orEmpty()
        vid = source.readInt().let {
            if (it == -1) {
                null
            } else {
                it
            }
        }
        videoTime = source.readLong()
        keyWord = source.readString()
        brand = source.readString()
        unit = source.readString()
        number = source.readString()
        complete = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddSlightFlowParam> {
        override fun createFromParcel(source: Parcel): AddSlightFlowParam {
            return AddSlightFlowParam(source)
        }

        override fun newArray(size: Int): Array<AddSlightFlowParam?> {
            return arrayOfNulls(size)
        }
    }
}
