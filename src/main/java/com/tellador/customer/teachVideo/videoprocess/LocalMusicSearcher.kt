/*
 * Queries the MediaStore for external audio sorted by title key and turns each row into a
 * LocalMusic, keeping only rows whose file exists on disk and whose extension is not flac. Null
 * text columns become empty strings, and a null size or duration becomes -1. A complete pass
 * replaces cachedMusic with the result. Any failure, including a null cursor hitting the !!, is
 * printed, and the rows gathered before it are returned without touching the cache.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.provider.MediaStore
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.entity.res.LocalMusic
import java.io.File

/**
 * 本地音乐搜索器
 */
object LocalMusicSearcher {
    private val contextResolver by lazy { AppUtils2.getAppContext().contentResolver }
    /**
     * Replaced only after the whole cursor has been read, so a scan that fails midway leaves the
     * previous list in place.
     */
    private val cachedMusic = mutableListOf<LocalMusic>()

    @SuppressLint("InlinedApi")
    fun loadLocalMusic(): List<LocalMusic> {
        val ret = mutableListOf<LocalMusic>()
        try {
            //执行查询
            val cursor =
                contextResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE_KEY
                )!!
            cursor.use {
                while (it.moveToNext()) {
                    val filePath =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    // The index can list paths whose files are gone, and such rows are skipped.
                    if (!File(filePath).exists()) {
                        continue
                    }
                    // The comparison ignores case, so song.FLAC is skipped too. A path with no dot
                    // yields the whole path here and is kept.
                    if (filePath.substringAfterLast(".").equals("flac", true)) {
                        //跳过flac文件
                        continue
                    }
                    val name =
                        it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                            .let { index -> if (it.isNull(index)) null else it.getString(index) }
                            ?: ""
                    val album =
                        it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                            .let { index -> if (it.isNull(index)) null else it.getString(index) }
                            ?: ""
                    val artist =
                        it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                            .let { index -> if (it.isNull(index)) null else it.getString(index) }
                            ?: ""
                    // -1 marks a missing size or duration, which keeps it distinct from a real
                    // zero.
                    val size =
                        it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                            .let { index -> if (it.isNull(index)) -1L else it.getLong(index) }
                    val duration =
                        it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                            .let { index -> if (it.isNull(index)) -1L else it.getLong(index) }
                    ret.add(
                        LocalMusic(
                            name,
                            filePath,
                            album,
                            artist,
                            size, duration
                        )
                    )
                }
                cachedMusic.clear()
                cachedMusic.addAll(ret)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ret
    }
}
