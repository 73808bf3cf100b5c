/*
 * Resolves the app's storage folders, mostly under app-specific external storage, and creates the
 * music and download subfolders on demand. Each getter asks the context again on every call,
 * except telladorDir, which is read once when the object first loads. A getter returns null
 * whenever getExternalFilesDir does, which Android does when shared storage is unavailable, so
 * callers must handle null.
 */
package com.tellador.customer.helper

import android.os.Build
import android.os.Environment
import com.ixsatix.bclient.stores.enhance.AppEt
import java.io.File

object AppDirs {
    @JvmStatic
    val telladorDir: File? = AppEt.getContext().getExternalFilesDir("telladorC")

    /** The app folder (telladorC), where captured images go. */
    @JvmStatic
    fun getAppDir(): File? = telladorDir

    @JvmStatic
    fun getOkhttpCacheDir(): File? = AppEt.getContext().getExternalFilesDir("okhttp_cache")
    @JvmStatic
    fun getMusicDir(): File? {
        val musicDir1 = AppEt.getContext().getExternalFilesDir("smVideo_process")
        // The parent folder is created first so the subfolder below can be made inside it.
        if (musicDir1 != null && !musicDir1.exists()) {
            musicDir1.mkdirs()
        }
        return if (musicDir1 != null)
            File(musicDir1, "music").apply {
                // A plain file holding the subfolder's name is deleted so mkdirs can create the
                // folder in its place.
                if (isFile)
                    delete()
                if (!exists()) {
                    mkdirs()
                }
            }
        else
            musicDir1
    }

    @JvmStatic
    fun getVideoProcessDir(): File? = AppEt.getContext().getExternalFilesDir("smVideo_process")

    @JvmStatic
    fun getVideoCacheDir(): File? = AppEt.getContext().getExternalFilesDir("smVideoCache")

    @JvmStatic
    fun getVideoDownloadDir(): File? {
        // From API 29 the app-specific Downloads folder is used. Below that, a Download folder
        // under the path from StorageHelper is used, falling back to the app-specific Downloads
        // folder when that path is null or empty.
        val musicDir1 = if (Build.VERSION.SDK_INT >= 29) {
            AppEt.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
            StorageHelper.getStoragePath(AppEt.getContext(), false)?.let {
                if (it.isNotEmpty()) File(it) else null
            }?.let {
                File(it, Environment.DIRECTORY_DOWNLOADS)
            } ?: AppEt.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }

        if (musicDir1 != null && !musicDir1.exists()) {
            musicDir1.mkdirs()
        }
        // The result is the videoDownload subfolder, for example <downloads>/videoDownload, set up
        // the same way as the music folder.
        return if (musicDir1 != null)
            File(musicDir1, "videoDownload").apply {
                if (isFile)
                    delete()
                if (!exists()) {
                    mkdirs()
                }
            }
        else
            musicDir1

    }


    @JvmStatic
    fun getMusicDownloadDir(): File? {
        // This shares smVideo_process with getMusicDir; only the subfolder name, musicDownload,
        // differs.
        val musicDir1 = AppEt.getContext().getExternalFilesDir("smVideo_process")
        if (musicDir1 != null && !musicDir1.exists()) {
            musicDir1.mkdirs()
        }
        return if (musicDir1 != null)
            File(musicDir1, "musicDownload").apply {
                if (isFile)
                    delete()
                if (!exists()) {
                    mkdirs()
                }
            }
        else
            musicDir1
    }
}
