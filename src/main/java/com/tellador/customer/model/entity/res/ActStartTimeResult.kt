/*
 * Holds an activity's start and end timestamps read from JSON and passes them between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ActStartTimeResult() : Parcelable {
    @SerializedName("endTime")
    var activityTimeEnd = 0L

    @SerializedName("startTime")
    var activityTimeStart = 0L

    /**
     * 3->end
     */
    var startOrEnd = 3

    /**
     * Any value of 3 or above counts as ended; since startOrEnd starts at 3, a fresh instance, or
     * one whose JSON lacks that key, reports ended.
     */
    val isEnd: Boolean
        get() = startOrEnd >= 3

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(activityTimeEnd)
        dest.writeLong(activityTimeStart)
        dest.writeInt(startOrEnd)
    }

    /**
     * Reads end, then start, then startOrEnd, mirroring writeToParcel; reordering either side
     * would swap the two timestamps.
     */
    constructor(source: Parcel) : this() {
        activityTimeEnd = source.readLong()
        activityTimeStart = source.readLong()
        startOrEnd = source.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActStartTimeResult

        if (activityTimeEnd != other.activityTimeEnd) return false
        if (activityTimeStart != other.activityTimeStart) return false
        if (startOrEnd != other.startOrEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityTimeEnd.hashCode()
        result = 31 * result + activityTimeStart.hashCode()
        result = 31 * result + startOrEnd
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActStartTimeResult> {
        override fun createFromParcel(source: Parcel): ActStartTimeResult =
            ActStartTimeResult(source)

        override fun newArray(size: Int): Array<ActStartTimeResult?> = arrayOfNulls(size)
    }
}
