/*
 * Parcelable course type taken from a dictionary: its label, value and image. isLift tells whether
 * a type is the life type by checking either the value or the label. The companion object doubles
 * as the Parcelable CREATOR and holds the two constants that test uses.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * A course type of the video dictionary: its label and value. The life ("lift") type has value 4
 * and the label 生活.
 */
class CourseType() : Parcelable {
    var dictLabel: String? = null
    var dictValue: String? = null
    /** 分类的图片地址 */
    var img: String? = null

    /**
     * True if either field matches. A type with value 4 and any label counts, and so does one
     * labelled 生活 with any value.
     */
    val isLift: Boolean
        get() = isLift(dictValue) || isLift(dictLabel)

    constructor(parcel: Parcel) : this() {
        dictLabel = parcel.readString()
        dictValue = parcel.readString()
        img = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dictLabel)
        parcel.writeString(dictValue)
        parcel.writeString(img)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android needs
     * to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<CourseType> {
        private const val LIFT_VALUE = "4"
        private const val LIFT_LABEL = "生活"

        /**
         * Whether a course type value or label names the life type.
         */
        fun isLift(courseType: String?): Boolean {
            // A null or empty string is never the life type.
            if (courseType.isNullOrEmpty()) return false
            // The string is tested against both constants, so isLift("4") and isLift("生活") are
            // both true whichever field the argument came from.
            return courseType == LIFT_VALUE || courseType == LIFT_LABEL
        }

        override fun createFromParcel(parcel: Parcel): CourseType = CourseType(parcel)

        override fun newArray(size: Int): Array<CourseType?> = arrayOfNulls(size)
    }
}
