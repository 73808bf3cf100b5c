/*
 * Describes one music track with an id, name, play time, status and url, and passes it between
 * Android components as a Parcelable. equals compares id, name, musicTime and url and ignores
 * status and singerName. singerName is also left out of the parcel.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.net.GsonExcludeField

class MusicItemResult() : Parcelable {

    /**
     * 歌曲id
     */
    var id = 0

    /**
     * 曲名
     */
    var name: String? = ""

    /**
     * 播放时间
     */
    var musicTime = 259

    var status = 1

    var url: String? = ""

    /**
     * （非数据存储的实体属性）歌手名称
     */
    @GsonExcludeField
    var singerName = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MusicItemResult

        if (id != other.id) return false
        if (name != other.name) return false
        if (musicTime != other.musicTime) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Uses only id and url, both of which equals also compares, so equal tracks always get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * The order here must match the Parcel constructor; singerName is not written, so it is back
     * to empty after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(musicTime)
        parcel.writeInt(status)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        musicTime = parcel.readInt()
        status = parcel.readInt()
        url = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<MusicItemResult> {
        override fun createFromParcel(parcel: Parcel): MusicItemResult {
            return MusicItemResult(parcel)
        }

        override fun newArray(size: Int): Array<MusicItemResult?> {
            return arrayOfNulls(size)
        }
    }

}
