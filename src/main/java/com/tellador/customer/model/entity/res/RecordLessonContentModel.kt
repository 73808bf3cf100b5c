/*
 * Extends LessonContentModel with rid, a record key kept apart from id, and adds rid to equality,
 * hashing and the parcel. The super calls write and read the parent fields first, then rid comes
 * last, so both sides must keep that order.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class RecordLessonContentModel : LessonContentModel {
    //用于记录更新，rid该记录的主键，与id不同，id本地独有
    var rid: Int = 0

    /**
     * An instance can only equal another RecordLessonContentModel, and only when both the parent's
     * equals and rid agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RecordLessonContentModel

        if (rid != other.rid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + rid
        return result
    }


    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(rid)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel) {
        rid = parcel.readInt()
    }

    companion object CREATOR : android.os.Parcelable.Creator<RecordLessonContentModel> {
        override fun createFromParcel(parcel: Parcel): RecordLessonContentModel {
            return RecordLessonContentModel(parcel)
        }

        override fun newArray(size: Int): Array<RecordLessonContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
