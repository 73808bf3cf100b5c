/*
 * Fetches two 7z archives of native FFmpeg libraries, checks them by MD5, extracts them with
 * p7zip, copies the directories that match the device ABI into the app's private "lib" directory
 * and then loads the libraries. requestPermissionAndDownload is the entry point: once
 * write-storage permission is granted, it runs both downloads on IO threads. A WaitCountHelper set
 * to 2 calls loadExternalRetriever after both download calls have returned, whether they failed or
 * not. Loading tries ReLinker first and falls back to System.load on files in getSoDir.
 * ExoPlayerConfig.ffmpegReady is cleared when the RxFFmpeg download begins and is set again only
 * when both rxffmpeg libraries load.
 */
package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.example.videoplaymodule.ExoPlayerConfig
import com.getkeepsafe.relinker.ReLinker
import com.hzy.libp7zip.P7ZipApi
import com.tellador.customer.util.ArchiveCommandBuilder
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.WaitCountHelper
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.CacheControl
import okhttp3.Request
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source

object AsyncGetSoHelper {

    /**
     * Loaded in this order by loadNativeLibs, through ReLinker and also through the System.load
     * fallback, which expects lib<name>.so directly inside getSoDir.
     */
    private val soLibNames = arrayOf("avutil", "swscale", "avcodec", "avformat", "ffmpeg_mediametadataretriever_jni")

    /**
     * ABI names are matched as substrings of directory names in the extracted archive.
     */
    private const val x86Abi = "x86"

    private const val arm64Abi = "arm64-v8a"

    private const val armeabiV7Abi = "armeabi-v7a"

    private fun downloadRxFFmpegSo() {
        // Cleared before downloading so the flag stays false until loadNativeLibs sets it after
        // both rxffmpeg libraries load.
        ExoPlayerConfig.ffmpegReady = false
        val dest = "RxFFmpeg-4.9.0"
        val url =
            "https://files.example/androidApk/android_c_client/so/${dest}.7z"
        val md5 = "6bbb5a53d1fd3a7b7a99aed58d56fd8f"
        downloadAndExtract(
            url,
            dest,
            File(AppUtils2.getAppContext().externalCacheDir, dest),
            md5
        ) {
            // The copy runs on a separate async thread, so this callback returns at once and the
            // IO task can count down.
            ThreadUtils2.runAsync {
                copySoOnDownloaded(it)
            }
        }
    }

    fun downloadFfmpegRetriever() {
        val dest = "FFmpegMediaMetadataRetriever"
        val url =
            "https://files.example/androidApk/android_c_client/so/$dest.7z"
        val md5 = "b3039775fb036fe05e804976c318a18d"
        val extractDir = File(AppUtils2.getAppContext().externalCacheDir, dest)
        downloadAndExtract(
            url,
            dest,
            extractDir,
            md5
        ) {
            ThreadUtils2.runAsync {
                // Passing extractDir lets extractAndCopySo retry extraction when an earlier run
                // left a verified .temp archive behind.
                extractAndCopySo(extractDir, dest, it)
            }
        }
    }

    /**
     * Downloads the archive unless the cached md5 matches, then extracts it into [dir].
     */
    @SuppressLint("SdCardPath")
    private fun downloadAndExtract(
        url: String,
        name: String,
        dir: File?,
        md5: String,
        onDone: ((File) -> Unit)? = null
    ) {
        // A null directory ends the call quietly, and onDone never runs.
        dir ?: return
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "$name.temp")
        val md5Cache = File(dir, "$name.md5")
        // The cache file holds the lowercase MD5 of the last download that passed verification. A
        // match skips the network, and onDone runs without extracting. A blank expected md5 never
        // matches, so the archive is downloaded every time.
        if (md5Cache.exists()) {
            val source =
                md5Cache.source().buffer()
            val md5String =
                source.readString(Charset.defaultCharset())
            source.close()
            AppEt.logDebug("read cache md5_string = $md5String")
            if (md5.isNotBlank() && md5.equals(md5String, true)) {
                AppEt.logDebug(url.substringBeforeLast(".") + " file exists，no need download.")
                onDone?.invoke(dir)
                return
            }
        }
        // FORCE_NETWORK bypasses any HTTP cache, so the bytes always come from the server.
        // execute() blocks, so callers must stay off the main thread.
        val request = Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).get().build()
        val newCall = DownloadCallFactory.instance.newCall(request)
        val response = newCall.execute()
        // Opening the sink truncates any existing .temp file before the status code is checked.
        val sinkOut = FileOutputStream(file, false).sink()
        // Any status other than 200 returns without extracting or calling onDone.
        if (response.code == 200) {
            val source = response.body?.source() ?: return
            val buffer = Buffer()
            // Reads at most 64 KiB per call until read returns -1 at end of stream.
            val bytesCount = 64 * 1024L
            var bytesRead: Long
            AppEt.logDebug("download start..")
            while (source.read(buffer, bytesCount).also {
                    bytesRead = it
                } != -1L) {
                sinkOut.write(buffer, bytesRead)
            }
            sinkOut.flush()
            sinkOut.close()
            source.close()
            AppEt.logDebug("download end..")
            val result = EncryptUtils.encryptMD5File2String(file)
            val fileMd5 = result.lowercase(Locale.getDefault())
            // On a mismatch, the archive is deleted and no cache is written, so the next call
            // downloads again.
            if (md5.isNotBlank() && !md5.equals(fileMd5, true)) {
                AppEt.logDebug("file md5 = $fileMd5 does not match expected md5 = $md5")
                file.delete()
                return
            }
            // The cache is written before extraction. If extraction fails, both the .temp archive
            // and the cache remain, and the next call skips the download.
            val md5Fio = md5Cache.sink(false)
            val fileDataSinkOut = md5Fio.buffer()
            val resultString = fileMd5.lowercase(Locale.getDefault())
            fileDataSinkOut.writeAll(Buffer().apply {
                writeUtf8(resultString)
            })
            fileDataSinkOut.flush()
            fileDataSinkOut.close()
            AppEt.logDebug("file md5 = $fileMd5")

            val commandLine = ArchiveCommandBuilder().buildExtractCommand(file.path, dir.path)
            // Only exit code 0 counts as success. Otherwise the .temp archive is kept and onDone
            // is not called.
            val extractSuccess = P7ZipApi.executeCommand(commandLine) == 0
            if (extractSuccess) {
                AppEt.logDebug("extract success.")
                file.delete()
                onDone?.invoke(dir)
            }
        }
    }

    /**
     * Returns null when the device does not list the ABI. Otherwise it returns the subdirectories
     * whose names contain it, so "x86" also matches a directory named with "x86_64".
     */
    private fun listMatchingAbiDirs(dir: File, abi: String): Array<File>? {
        return if (Build.SUPPORTED_ABIS.contains(abi)) {
            dir.listFiles { file, name -> matchesAbiDir(abi, file, name) }
        } else null
    }

    private fun matchesAbiDir(abiName: String, file: File, name: String): Boolean {
        return file.isDirectory && name.contains(abiName)
    }

    /**
     * Both 32- and 64-bit x86 devices select the "x86" directories.
     */
    private fun supportsX86(): Boolean {
        return Build.SUPPORTED_ABIS.contains(x86Abi) || Build.SUPPORTED_ABIS.contains("x86_64")
    }


    /**
     * Any exception during copying is only logged, so a failed copy leaves whatever was already in
     * getSoDir.
     */
    private fun copySoOnDownloaded(file: File) {
        runCatching {
            copySoLibs(file)
        }.onFailure {
            AppEt.logDebug("ex $it")
            it.printStackTrace()
        }
    }

    /**
     * Example: an arm64 phone without x86 looks for directories containing "arm64-v8a". If none
     * exist, or the ABI isn't supported, it tries "armeabi-v7a". If that also yields nothing,
     * nothing is copied and the permission pass is skipped.
     */
    private fun copySoLibs(dir: File) {
        //不支持x86就拷贝v8，否则拷贝x86
        val abiName = if (supportsX86()) x86Abi else arm64Abi
        var filesToCopy = listMatchingAbiDirs(dir, abiName)
        if (filesToCopy.isNullOrEmpty()) {
            filesToCopy = listMatchingAbiDirs(dir, armeabiV7Abi)
        }
        if (filesToCopy.isNullOrEmpty()) return
        val copyDir = getSoDir()
        for (file: File in filesToCopy) {
            FileUtils.copy(file, copyDir)
        }
        makeLibsReadable(copyDir)
    }

    /**
     * Only top-level entries of copyDir whose names contain "lib" are made world-readable and
     * world-executable and owner-writable. A failure on one file is logged, and the loop moves on
     * to the next.
     */
    @SuppressLint("SetWorldReadable")
    fun makeLibsReadable(copyDir: File) {
        copyDir.listFiles()?.also {
            // An empty directory ends the method here. A null listing skips the forEach.
            if (it.isEmpty()) return
        }?.forEach { file ->
            runCatching {
                //只需要lib下面的so
                val name = file.name
                if (name.contains("lib")) {
                    file.setReadable(true, false)
                    file.setExecutable(true, false)
                    file.setWritable(true)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * The archive is read from extractDir, but the copy scans downloadDir. downloadFfmpegRetriever
     * passes the same directory for both.
     */
    private fun extractAndCopySo(extractDir: File, name: String, downloadDir: File) {
        val extractFile = File(extractDir, "$name.temp")
        if (FileUtils.isFileExists(extractFile)) {
            val commandLine =
                ArchiveCommandBuilder().buildExtractCommand(extractFile.path, extractDir.path)
            val extractSuccess = P7ZipApi.executeCommand(commandLine) == 0
            if (extractSuccess) {
                AppEt.logDebug("extract success.")
                extractFile.delete()
            }
        }
        copySoLibs(downloadDir)
    }

    /**
     * If any retriever library fails in ReLinker, every name is retried with System.load,
     * including names that had already loaded.
     */
    private fun loadNativeLibs() {
        LogUtils.d("tryLoadExternalRetriever start System.load")
        runCatching {
            for (name in soLibNames) {
                ReLinker.loadLibrary(AppUtils2.getAppContext(), name)
            }
            LogUtils.d("load ffmpeg_mediametadataretriever_jni success")
        }.onFailure {
            it.printStackTrace()
            for (name in soLibNames) {
                val result = loadSoWithSystem(name)
                LogUtils.d("loadSoWithSystem $name result = $result")
            }
        }
        // The return inside the inline runCatching leaves loadNativeLibs once both rxffmpeg
        // libraries load through ReLinker, so the fallback below runs only after an exception.
        runCatching {
            ReLinker.loadLibrary(AppUtils2.getAppContext(), "rxffmpeg-core")
            ReLinker.loadLibrary(AppUtils2.getAppContext(), "rxffmpeg-invoke")
            LogUtils.d("tryLoad ffmpeg System.load success")
            ExoPlayerConfig.ffmpegReady = true
            ThreadUtils2.runAsync {
                disableRxFFmpegDebug()
            }
            return
        }.onFailure {
            it.printStackTrace()
            loadSoWithSystem("rxffmpeg-core")
            // Counts only the two loads in the loop. ffmpegReady is set only when both succeed.
            var countSuccess = 0
            arrayOf("rxffmpeg-core", "rxffmpeg-invoke").forEach {
                val success = loadSoWithSystem(it)
                if (success) {
                    ++countSuccess
                }
            }
            if (countSuccess == 2) {
                LogUtils.d("load rxffmpeg success.")
                ExoPlayerConfig.ffmpegReady = true
            }
        }

    }

    /**
     * Runs on a worker thread after a successful ReLinker load to switch off RxFFmpeg debug
     * output.
     */
    private fun disableRxFFmpegDebug() {
        RxFFmpegInvoke.getInstance().setDebug(false)
    }

    fun requestPermissionAndDownload(act: AppCompatActivity) {
        PermissionHelper().requestWriteStorage(act) {
            val helper = WaitCountHelper()
            // Matches the two IO tasks below. Each one counts down after its runCatching, so a
            // failed download still lets the load action run.
            helper.count = 2
            helper.action = {
                LogUtils.d("tryLoadExternalRetriever")
                loadExternalRetriever()
            }
            helper.start()
            ThreadUtils.runOnIo {
                runCatching {
                    downloadFfmpegRetriever()
                }.onFailure {
                    it.printStackTrace()
                }
                helper.countDown()
            }
            ThreadUtils.runOnIo {
                runCatching {
                    downloadRxFFmpegSo()
                }.onFailure {
                    it.printStackTrace()
                }
                helper.countDown()
            }
        }
    }

    fun getSoDir(): File {
        // Context.getDir creates the directory if it is missing, and the name is given an "app_"
        // prefix on disk.
        return AppUtils2.getAppContext().getDir("lib", Context.MODE_PRIVATE)
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun loadSoWithSystem(soName: String): Boolean {
        try {
            // Maps a library name to its file, for example "avutil" becomes libavutil.so inside
            // getSoDir. Any Throwable, including UnsatisfiedLinkError, returns false.
            val file = File(getSoDir(), "lib$soName.so")
            file.let {
                val path = it.path
                LogUtils.d("xxxx loadSoWithSystem $path")
                System.load(path)
                LogUtils.d("xxxx loadSoWithSystem $path success")
                return true
            }
        } catch (e: Throwable) {
            LogUtils.d("xxxx loadSoWithSystem $soName ${e.message}")
            e.printStackTrace()
        }
        return false
    }

    /**
     * Schedules loadNativeLibs on an async thread, so the caller returns before any library is
     * loaded.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun loadExternalRetriever() {
        ThreadUtils2.runAsync {
            loadNativeLibs()
        }
    }
}
