/*
 * Reads and writes LocalPendingUploadVideo rows in the table owned by PendingUploadDbHelper. Each
 * data method gets the writable database from the shared helper, runs one query, insert, update or
 * delete, and closes the database. Most do this inside a block handed to ThreadUtils2.execute and
 * return a local variable that the block assigns. insertVideo runs wholly on the caller's thread,
 * and deleteAllExceptId deletes there but closes inside the block. Query results become objects
 * through mapCursorToVideo, which reads each column with getColumnValue and its per-type defaults.
 */
package app.db

import android.database.Cursor
import androidx.core.content.contentValuesOf
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.ThreadUtils2

object PendingUploadVideoDao {
    /**
     * Ids of 0 or below mark an unsaved row and go to insertVideo, which returns the new row id. A
     * positive id is looked up first and is updated only when a row with that id exists, so an
     * unknown id is never inserted. Example: id 7 with no stored row leaves -1; id 7 present gives
     * the updated row count, 1.
     */
    fun saveVideo(video: LocalPendingUploadVideo): Long {
        return if (video.id <= 0) insertVideo(video) else {
            var affectRow = -1L
            ThreadUtils2.execute {
                val db = openWritableDatabase()
                val cursorSelect =
                    db.rawQuery("SELECT * FROM ${LocalPendingUploadVideo.CREATOR.tableName()} WHERE id = ${video.id}",null)
                if (cursorSelect.count > 0) {
                    affectRow = updateVideo(video.id, video).toLong()
                }
                cursorSelect.close()
                db.close()
            }
            affectRow
        }
    }

    fun getLatestVideo(): LocalPendingUploadVideo? {
        //查询课程类型与当前值不同的最新一条视频
        return findLatestVideo(StaticDataObtain.getLiftCourseValue(), false)
    }

    /**
     * With type 3 and reverse false, the query is WHERE courseType != '3' ORDER BY id DESC LIMIT
     * 1, which gives the highest-id row of another type. With reverse true, it is WHERE courseType
     * = '3' with no ordering or limit, and moveToFirst takes whichever matching row comes first. A
     * type of -1 drops the filter and gives the highest-id row overall. No match leaves null.
     */
    fun findLatestVideo(type: Int, reverse: Boolean): LocalPendingUploadVideo? {
        var video: LocalPendingUploadVideo? = null
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            val cursorSelect = if (type != -1) db.rawQuery("SELECT * FROM ${LocalPendingUploadVideo.CREATOR.tableName()} " +
                    "WHERE courseType ${if (reverse) "= ?" else "!= ? ORDER BY id DESC LIMIT 1 "}", arrayOf(type.toString()))
                    else db.rawQuery("SELECT * FROM ${LocalPendingUploadVideo.CREATOR.tableName()} ORDER BY id DESC LIMIT 1 ", null)
            if (cursorSelect != null) {
                if (cursorSelect.moveToFirst()) {
                    video = mapCursorToVideo(cursorSelect)
                }
            }
            cursorSelect?.close()
            db.close()
        }
        return video
    }

    fun getLatestVideoOfOtherType(): LocalPendingUploadVideo? {
        //查询课程类型与当前值相同的视频
        return findLatestVideo(StaticDataObtain.getLiftCourseValue(), true)
    }

    fun deleteVideo(videoId: Int) {
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "id = ?",
                arrayOf(videoId.toString())
            )
            db.close()
        }
    }

    /**
     * The delete runs on the caller's thread, and only the close goes to ThreadUtils2.execute. A
     * failing delete is logged and yields 0, the same count as when only keepId was stored.
     */
    fun deleteAllExceptId(keepId: Int): Int {
        val db = openWritableDatabase()
        var count = 0
        kotlin.runCatching {
            count = db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "id != ?",
                arrayOf(keepId.toString())
            )
        }.onFailure { it.printStackTrace() }
        ThreadUtils2.execute {
            db.close()
        }
        return count
    }

    /**
     * The result is the number of rows whose localPath equals the argument. -1 is the value held
     * before the block assigns the delete count.
     */
    fun deleteByLocalPath(localPath: String): Int {
        var affectRow = -1
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            affectRow = db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "localPath = ?",
                arrayOf(localPath)
            )
            db.close()
        }
        return affectRow
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
     */
    fun insertVideo(video: LocalPendingUploadVideo): Long {
        val db = openWritableDatabase()
        val id = db.insert(
            LocalPendingUploadVideo.CREATOR.tableName(),
            null,
            video.toContentValues()
        )
        db.close()
        return id
    }

    fun updateVideo(videoId: Int, video: LocalPendingUploadVideo) : Long {
        var affectRow = 0L
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            val result = db.update(
                LocalPendingUploadVideo.CREATOR.tableName(),
                video.toContentValues(),
                "id = ?",
                arrayOf(videoId.toString())
            )
            db.close()
            affectRow = result.toLong()
        }
        return affectRow
    }

    /**
     * Only the uploadFlag column changes, for every row with the given localPath, so the other
     * stored fields stay as they were.
     */
    fun updateUploadFlag(filePath: String,
                         uploadFlag: Int) {
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            db.update(
                LocalPendingUploadVideo.CREATOR.tableName(),
                contentValuesOf(LocalPendingUploadVideo::uploadFlag.name to uploadFlag),
                "localPath = ?",
                arrayOf(filePath)
            )
            db.close()
        }
    }

    fun countVideos(): Int {
        var count = 0
        ThreadUtils2.execute {
            val db = openWritableDatabase()
            // The COUNT(*) result is aliased as count so that getColumnValue can find it by name.
            val cursor = db.rawQuery("SELECT COUNT(*) as count FROM ${LocalPendingUploadVideo.CREATOR.tableName()}", null)
            if (cursor != null && cursor.moveToFirst()) {
                count = getColumnValue(cursor, "count", Int::class.java) ?: 0
            }
            cursor?.close()
            db.close()
        }
        return count
    }

    /**
     * Every data method shares the helper from PendingUploadDbHelper.getInstance. Getting the
     * writable database here is what triggers table creation or upgrade on first use.
     */
    private fun openWritableDatabase() = PendingUploadDbHelper.getInstance().writableDatabase

    /**
     * The fallbacks after ?: apply only when a column is missing. A column that is present but
     * NULL already gets getColumnValue's defaults. Example: a row stored before uploadFlag was
     * added holds NULL there, getInt is skipped, and uploadFlag becomes -1, not 0.
     */
    private fun mapCursorToVideo(cursor: Cursor) : LocalPendingUploadVideo {
        val localPendingUploadVideo = LocalPendingUploadVideo()
        localPendingUploadVideo.courseIntro = getColumnValue(cursor,"courseIntro",String::class.java)
        localPendingUploadVideo.courseName = getColumnValue(cursor,"courseName",String::class.java)
        localPendingUploadVideo.courseType = getColumnValue(cursor,"courseType",String::class.java)
        localPendingUploadVideo.lessonName = getColumnValue(cursor,"lessonName",String::class.java)
        localPendingUploadVideo.stage = getColumnValue(cursor,"stage",String::class.java) ?: ""
        localPendingUploadVideo.teacherIntro = getColumnValue(cursor,"teacherIntro",String::class.java)
        localPendingUploadVideo.techName = getColumnValue(cursor,"techName",String::class.java)
        localPendingUploadVideo.localPath = getColumnValue(cursor,"localPath",String::class.java) ?: ""
        localPendingUploadVideo.videoTime = getColumnValue(cursor,"videoTime",String::class.java)
        localPendingUploadVideo.id = getColumnValue(cursor,"id",Int::class.java) ?: 0
        localPendingUploadVideo.createTime =
            getColumnValue(cursor, "createTime", Long::class.java) ?: 0
        localPendingUploadVideo.localProgress =
            getColumnValue(cursor, "localProgress", Long::class.java) ?: 0
        localPendingUploadVideo.uploadFlag =
            getColumnValue(cursor, "uploadFlag", Int::class.java) ?: 0
        localPendingUploadVideo.source = getColumnValue(cursor, "source", Int::class.java) ?: 0
        return localPendingUploadVideo
    }

    /**
     * Reads a column by name as String, Int, Long or Float. A missing column gives null. A NULL
     * value gives "", -1, 0L or 0F for those four types, and any other class gives null.
     */
    fun <T> getColumnValue(
        cursor: Cursor,
        columnName: String,
        columnType: Class<T>
    ): T? {
        val index = cursor.getColumnIndex(columnName)
        var result: Any? = null
        if (index >= 0) {
            when (columnType) {
                String::class.java -> result = if (!cursor.isNull(index)) {
                    cursor.getString(index)
                } else null
                Int::class.java -> result = if (!cursor.isNull(index)) {
                    cursor.getInt(index)
                } else null
                Long::class.java -> result = if (!cursor.isNull(index)) {
                    cursor.getLong(index)
                } else null
                Float::class.java -> result = if (!cursor.isNull(index)) {
                    cursor.getFloat(index)
                } else null
            }
            if (result == null) {
                result = when (columnType) {
                    String::class.java -> ""
                    Int::class.java -> -1
                    Long::class.java -> 0L
                    Float::class.java -> 0F
                    else -> null
                }
            }
        }
        return result as? T
    }
}
