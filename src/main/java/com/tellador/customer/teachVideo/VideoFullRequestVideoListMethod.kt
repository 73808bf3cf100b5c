/*
 * Parcelable holder for an index and an optional lesson list. It is written and read in the same
 * order: the int first, then the list. Both directions choose the list format with the same SDK
 * check: a parcelable list from Android Q onward, and a typed list of LessonContentModel before
 * that. Both setters are private, so values are set only by the constructors.
 */
package com.tellador.customer.teachVideo

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.entity.res.LessonContentModel

class VideoFullRequestVideoListMethod() : Parcelable {
    var index: Int = 0
        private set

    var lessons:List<LessonContentModel>? = null
        private set

    /**
     * The argument is stored as index.
     */
    constructor(loadHttpMethod: Int) : this() {
        this.index = loadHttpMethod
    }

    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        // This branch must match writeToParcel's branch, or the list bytes will be read in the
        // wrong format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            lessons = mutableListOf<LessonContentModel>().also {
                parcel.readParcelableList(it,VideoFullRequestVideoListMethod::class.java.classLoader)
            }
        }else{
            lessons = parcel.createTypedArrayList(LessonContentModel.CREATOR)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            parcel.writeParcelableList(lessons,flags)
        }else{
            parcel.writeTypedList(lessons)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFullRequestVideoListMethod> {
        override fun createFromParcel(parcel: Parcel): VideoFullRequestVideoListMethod {
            return VideoFullRequestVideoListMethod(parcel)
        }

        override fun newArray(size: Int): Array<VideoFullRequestVideoListMethod?> {
            return arrayOfNulls(size)
        }

        /**
         * Shared default with index 0 and no lessons.
         */
        val empty = VideoFullRequestVideoListMethod(0)
    }
}
