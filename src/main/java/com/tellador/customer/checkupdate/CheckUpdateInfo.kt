/*
 * Carries one update-check result (version, change notes, download url and APK file name) between
 * Android components as a Parcelable.
 */
package com.tellador.customer.checkupdate

import android.os.Parcel
import android.os.Parcelable

class CheckUpdateInfo(
    private val versionCode: Long = 0,
    private val versionName: String = "",
    val updateInf: List<String>? = emptyList(),
    val url: String = ""
) : Parcelable {
    /**
     * This is set after construction and is parcelled, but it is left out of equals, hashCode and
     * toString. Two results that differ only in apkName therefore compare equal.
     */
    var apkName: String? = null

    /**
     * Fields are read in exactly the order writeToParcel writes them, with apkName last. A null
     * string becomes an empty one, but a null list stays null, which is why updateInf is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.createStringArrayList(),
        parcel.readString() ?: ""
    ) {
        apkName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(versionCode)
        parcel.writeString(versionName)
        parcel.writeStringList(updateInf)
        parcel.writeString(url)
        parcel.writeString(apkName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckUpdateInfo) return false

        if (versionCode != other.versionCode) return false
        if (versionName != other.versionName) return false
        if (updateInf != other.updateInf) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the multiply-by-31 scheme, so equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = versionCode.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + (updateInf?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckUpdateInfo(versionCode=$versionCode, versionName=$versionName, updateInf=$updateInf, url=$url)"
    }

    /**
     * Named CREATOR so the platform finds the static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CheckUpdateInfo> {
        override fun createFromParcel(parcel: Parcel): CheckUpdateInfo {
            return CheckUpdateInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckUpdateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
