/*
 * Carries one video's id and its collected and focused flags through a Parcel, so the status can
 * pass between Android components. The flags are held as 0 or 1 and exposed as booleans through
 * chainable setters.
 */
package com.tellador.customer.teachVideo.useropr

import android.os.Parcel
import android.os.Parcelable

class VideoOprStatusItem() : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoOprStatusItem> {
        override fun createFromParcel(parcel: Parcel): VideoOprStatusItem {
            return VideoOprStatusItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoOprStatusItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Stored as ints so they map directly onto writeInt and readInt; only the value 1 counts as
     * true.
     */
    private var collected = 0
    private var focused = 0

    var videoId :Int?= null

    fun isCollected(): Boolean {
        return collected == 1
    }

    fun isFocused(): Boolean {
        return focused == 1
    }

    fun setCollected(isCollect: Boolean):VideoOprStatusItem {
        this.collected = if (isCollect) 1 else 0
        return this
    }

    fun setFocused(isFocus: Boolean):VideoOprStatusItem {
        this.focused = if (isFocus) 1 else 0
        return this
    }

    /**
     * The write order must match the read order in the parcel constructor. A null videoId is
     * written as -1, so it comes back as -1 rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoId?:-1)
        parcel.writeInt(collected)
        parcel.writeInt(focused)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the empty primary constructor, then reads the three ints back in the order
     * writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(){
        videoId = parcel.readInt()
        this.collected = parcel.readInt()
        this.focused = parcel.readInt()
    }
}
