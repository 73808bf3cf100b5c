/*
 * Records a video queued for upload, both as a row of one SQLite table and as a Parcelable passed
 * between components. One of the two convert functions builds a fresh record from a form,
 * toContentValues turns it into column values named as in getTableCreateSql, and the Parcel
 * constructor and writeToParcel carry all fourteen fields in the same order.
 */
package com.tellador.customer.model.entity.res

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.contentValuesOf

/**
 * A video picked for upload and kept in the pending-upload table (app.db) until the upload
 * service has sent it; source tells which screen queued it.
 */
class LocalPendingUploadVideo() : Parcelable {
    var id: Int = 0
    var courseIntro: String? = null
    var courseName: String? = null
    var courseType: String? = null
    var lessonName: String? = null
    /**
     * stage and localPath are non-null Strings; the Parcel constructor uses orEmpty on them so a
     * null read cannot break that.
     */
    var stage: String = ""
    var teacherIntro: String? = null
    var techName: String? = null
    var localPath: String = ""
    var videoTime: String? = null
    var createTime: Long = 0
    var localProgress: Long = 0
    var uploadFlag: Int = 0
    var source: Int = 0

    /**
     * Reads in the same order writeToParcel writes; a field added to one side must be added to the
     * other at the same place.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        courseIntro = parcel.readString()
        courseName = parcel.readString()
        courseType = parcel.readString()
        lessonName = parcel.readString()
        stage = parcel.readString().orEmpty()
        teacherIntro = parcel.readString()
        techName = parcel.readString()
        localPath = parcel.readString().orEmpty()
        videoTime = parcel.readString()
        createTime = parcel.readLong()
        localProgress = parcel.readLong()
        uploadFlag = parcel.readInt()
        source = parcel.readInt()
    }

    /**
     * The row's columns; the id is left out until the row has one, so an insert numbers it.
     */
    fun toContentValues(): ContentValues = contentValuesOf(
        "courseIntro" to courseIntro,
        "courseName" to courseName,
        "courseType" to courseType,
        "lessonName" to lessonName,
        "stage" to stage,
        "teacherIntro" to teacherIntro,
        "techName" to techName,
        "localPath" to localPath,
        "videoTime" to videoTime,
        "createTime" to createTime,
        "localProgress" to localProgress,
        "uploadFlag" to uploadFlag,
        "source" to source
    ).also {
        if (id > 0) it.put("id", id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(courseIntro)
        parcel.writeString(courseName)
        parcel.writeString(courseType)
        parcel.writeString(lessonName)
        parcel.writeString(stage)
        parcel.writeString(teacherIntro)
        parcel.writeString(techName)
        parcel.writeString(localPath)
        parcel.writeString(videoTime)
        parcel.writeLong(createTime)
        parcel.writeLong(localProgress)
        parcel.writeInt(uploadFlag)
        parcel.writeInt(source)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up; it
     * also holds the table's name and schema.
     */
    companion object CREATOR : Parcelable.Creator<LocalPendingUploadVideo> {
        private const val TABLE_NAME = "pending_upload_video"

        fun tableName(): String = TABLE_NAME

        /**
         * IF NOT EXISTS lets this run at every database open without failing once the table
         * exists; AUTOINCREMENT makes SQLite hand out ids that are never reused from deleted rows.
         */
        fun getTableCreateSql(): String = "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, courseIntro TEXT, courseName TEXT, " +
                "courseType TEXT, lessonName TEXT, stage TEXT, teacherIntro TEXT, techName TEXT, " +
                "localPath TEXT, videoTime TEXT, createTime INTEGER, localProgress INTEGER, " +
                "uploadFlag INTEGER, source INTEGER)"

        /**
         * A new record for the video at [localPath], described by the upload form's [param].
         */
        fun convert(localPath: String, param: UploadVideoParam) = LocalPendingUploadVideo().apply {
            this.localPath = localPath
            courseIntro = param.courseIntro
            courseName = param.courseName
            courseType = param.courseType
            lessonName = param.courseSessionName
            // The column is text, so whatever param.stage holds goes through toString before it is
            // stored.
            stage = param.stage.toString()
            teacherIntro = param.teacherIntro
            techName = param.techName
            videoTime = param.videoTime
            // Milliseconds since the epoch at conversion time; id, localProgress, uploadFlag and
            // source stay 0, so the new record goes in without an id.
            createTime = System.currentTimeMillis()
        }

        /**
         * A new record for a slight-flaw goods video at [localPath].
         */
        fun convert(localPath: String, param: AddSlightFlowParam) = LocalPendingUploadVideo().apply {
            this.localPath = localPath
            courseIntro = param.courseIntro
            // The title fills both courseName and lessonName, while courseType, teacherIntro and
            // techName stay null and stage stays empty.
            courseName = param.title
            lessonName = param.title
            // videoTime is a text field here too, so the form's value is turned into a string.
            videoTime = param.videoTime.toString()
            createTime = System.currentTimeMillis()
        }

        override fun createFromParcel(parcel: Parcel): LocalPendingUploadVideo = LocalPendingUploadVideo(parcel)

        override fun newArray(size: Int): Array<LocalPendingUploadVideo?> = arrayOfNulls(size)
    }
}
