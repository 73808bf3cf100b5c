package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.annotations.SerializedName
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import logging.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale
import okio.buffer
import okio.source

/**
 * 获取出相册/文件的真实路径
 */
object SelectGalleryPath {

    /**
     * saveFileFromUri calls onCopyStart before any work, then onComplete when the copy finishes or
     * is skipped, or onError when an IOException is caught.
     */
    interface CopyCallback {
        fun onCopyStart();
        fun onError();
        fun onComplete();
    }

    /**
     * time is wall-clock milliseconds at the end of a copy, md5 is the lowercase hex digest of
     * the copied bytes, and uri is the document they were copied from. The SerializedName values
     * fix the JSON keys independently of the property names.
     */
    class CacheEntry {
        @SerializedName("time")
        var time: Long = 0L
        @SerializedName("md5")
        var md5: String = ""
        @SerializedName("uri")
        var uri: String = ""
    }

    /**
     * 创建文件
     * @param fileName
     * @param dir
     *
     * @return 如果返回null表示创建失败
     */
    private fun createFile(fileName:String?, dir:File): File? {
        // A null name, as getDisplayName can return, means there is nothing to create.
        if ( fileName == null ) {
            return null
        }

        val newFile = File(dir, fileName)
        try {
            // The canonical parent must equal the canonical dir, so a name holding a separator or
            // "..", such as "../x" or "a/b", is refused. A failure to canonicalize is also
            // refused.
            if (newFile.canonicalFile.parentFile != dir.canonicalFile) {
                return null
            }
        } catch (e: IOException) {
            return null
        }

        var isOk = false
        try {
            // An existing file is reused rather than recreated, so the later copy overwrites it. A
            // false result from createNewFile or an IOException leaves isOk false and yields null.
            if (!newFile.exists()) {
                isOk = newFile.createNewFile()
            } else {
                isOk = true
            }
        } catch (e: IOException) {
        }

        if ( isOk ) {
            return newFile
        }

        return null
    }

    private fun isQOrLater(): Boolean {
        // API level 29 is Android 10. getPath uses it to copy media documents instead of reading
        // their DATA column.
        return Build.VERSION.SDK_INT >= 29
    }

    private fun queryDataPath(
        context: Context,
        queryUri: Uri?,
        selection: String?, selectionArgs: Array<String>?
    ): String {
        // Reads the DATA column from the first row of the query. A missing cursor, an empty result
        // or any exception gives "", which every caller treats as meaning no path.
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            // A null queryUri fails the !! check, and that exception is caught like any query
            // error, so the result is "".
            cursor = context.contentResolver
                .query(queryUri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }  finally {
            // The cursor is closed on every path, including the early return with a value.
            cursor?.close()
        }

        return ""
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the OneDrive (SkyDrive) StorageAccessProvider.
     */
    private fun isSkyDriveDocument(uri:Uri):Boolean {
        return "com.microsoft.skydrive.content.StorageAccessProvider" == uri.authority;
    }

    fun getFileNameFromPath(path: String?): String? {
        if (path == null) return null
        return path.substring(path.lastIndexOf('/')+1)
    }

    private fun getDocumentsDir(context: Context): File {
        // All copies land in cacheDir/documents, which is created on first use, so two documents
        // with the same display name share one destination file.
        val documentsDir = File(context.cacheDir, "documents")
        if (!documentsDir.exists()) {
            documentsDir.mkdirs()
        }

        return documentsDir
    }

    /**
     * 拿到文件的名字
     * @param context
     * @param uri
     */
    private fun getDisplayName(context:Context, uri:Uri): String? {
        val type = context.contentResolver.getType(uri)
        // Without a MIME type, the name comes from the provider's data path or from the last
        // segment of the uri string (getPath would copy, and so ask for this name again).
        if (type == null) {
            var name:String? = null
            val path = queryDataPath(context, uri, null, null).ifEmpty { null }
            if (path == null) {
                name = getFileNameFromPath(uri.toString())
            } else {
                val file = File(path)
                name = file.name
            }
            return name
        }

        val cr = context.contentResolver
        // With a known type, the provider is asked for all columns and the
        // OpenableColumns.DISPLAY_NAME value of the first row is used.
        val cursor: Cursor? = cr.query(uri, null, null, null, null)
        if ( cursor != null ) {
            val columnIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val name: String? = cursor.getString(columnIndex)
            cursor.close()
            return name;
        }

        return null
    }

    /**
     * 保存文件
     * @param uri
     * @param destinationPath
     */
    private fun saveFileFromUri(context: Context, uri:Uri, destinationPath:String?, cb:CopyCallback? = null) {
        var inputStream: InputStream?= null;
        var outputStream: BufferedOutputStream? = null
        cb?.onCopyStart()
        try {
            println("xxxx saveFileFromUri destinationPath = $destinationPath")
            // The entry saved for this destination path by an earlier copy. With no entry, oldMd5
            // is "" and a fresh copy always follows.
            val mugenConfig = CacheUtil.get(destinationPath, CacheEntry::class.java)
            val oldMd5 = mugenConfig?.md5 ?: ""
            val existsFile = File("${destinationPath ?: ""}")
            var currentMd5 = ""
            // Only a copy of this same document may be kept; another document of the same name is copied.
            if (oldMd5.isNotEmpty() && mugenConfig?.uri == uri.toString()) {
                if (mugenConfig != null) {
                    // If the file was last modified at most 500 ms after the recorded copy time,
                    // it is taken to be that copy, unchanged, and no hash is computed. For
                    // example, a copy recorded at 1000 with lastModified 1300 gives 300, so the
                    // method completes at once.
                    val extTime = existsFile.lastModified() - mugenConfig.time
                    println("xxxx extTime = $extTime lastModified = ${existsFile.lastModified()}")
                    if (extTime <= 500L) {
                        cb?.onComplete()
                        return
                    }
                }
                // Otherwise the existing file is hashed with okio. A file reporting no available
                // bytes gives an empty hash, which forces a copy below.
                currentMd5 = FileInputStream(existsFile).use {
                    val available = it.available()
                    if ( existsFile.exists() && available > 0 ) {
                        it.source().buffer().readByteString().md5().hex()
                    } else {
                        ""
                    }
                }
            }
            println("xxxx saveFileFromUri oldMd5 = $oldMd5 currentMd5 = $currentMd5")
            // The copy is skipped only when the existing file is readable and its hash equals the
            // one recorded for this document. An empty hash always forces a fresh copy.
            if (existsFile.canRead() && currentMd5.isNotEmpty() && currentMd5 == oldMd5) {
                cb?.onComplete()
                return
            }
            // The stored entry is overwritten before writing starts, so while the file is being
            // rewritten the old hash no longer stands for it.
            CacheUtil.put(destinationPath, "")
            inputStream = context.contentResolver.openInputStream(uri)
            // Passing false truncates any existing file instead of appending to it.
            outputStream = BufferedOutputStream(FileOutputStream(destinationPath, false))
            val messageDigest = MessageDigest.getInstance("MD5")
            // Each 256 KiB chunk is written and also fed to the digest, so the hash covers exactly
            // the bytes written.
            val bytes = ByteArray(1024 * 256)
            var read: Int = inputStream!!.read(bytes)
            while ( read != -1 ) {
                outputStream.write(bytes, 0, read)
                messageDigest.update(bytes, 0, read)
                read = inputStream!!.read(bytes)
            }
            // The hex digest is lowercased before storing, to match the lowercase form that okio's
            // hex() produces for the comparison above.
            val fileMd5 = ConvertUtils.bytes2HexString(messageDigest.digest())
            if (fileMd5.isNotEmpty()) {
                val cacheEntry = CacheEntry()
                cacheEntry.md5 = fileMd5.lowercase(Locale.getDefault())
                cacheEntry.time = System.currentTimeMillis()
                cacheEntry.uri = uri.toString()
                CacheUtil.put(destinationPath, cacheEntry)
            }
            cb?.onComplete()
        } catch (e: IOException) {
            e.printStackTrace()
            cb?.onError()
        } finally {
            println("xxxx saveFileFromUri $destinationPath complete...")
            // Both streams are closed whether the copy succeeded, was skipped or failed.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns "" for a null uri and null when the cache file cannot be created. Otherwise it
     * returns the destination path after the synchronous copy, even if that copy reported onError.
     */
    private fun copyToCacheFile(context: Context, uri: Uri?, cb:CopyCallback?): String? {
        if ( uri == null ) {
            return ""
        }
        val createFile = createFile(getDisplayName(context, uri), getDocumentsDir(context))
        if (createFile != null) {
            val destPath = createFile.absolutePath
            saveFileFromUri(context, uri, destPath, cb)
            return destPath
        }

        return null
    }

    /**
     * 根据 Uri 获取文件的具体路径
     * @param context
     * @param uri
     * @param cb
     */
    @SuppressLint("NewApi")
    fun getPath(context: Context, uri: Uri, cb:CopyCallback?=null): String? {
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) { // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // An external-storage document id looks like "primary:Pictures/a.png". Only the
                // "primary" volume is resolved, so other volumes fall through to the final null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    // For example, "primary:Pictures/a.png" becomes the external storage root
                    // followed by "/Pictures/a.png".
                    var fileName = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    val file = File(fileName)

                    // 无法直接读取时复制到缓存目录
                    if ( !file.canRead() ) {
                        val createFile = createFile(getDisplayName(context, uri), getDocumentsDir(context))
                        if (createFile != null) {
                            fileName = createFile.absolutePath
                            saveFileFromUri(context, uri, fileName, cb)
                        }
                    }

                    return fileName
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                var id1 = id
                // A "raw:" id carries a filesystem path after its 4-character prefix. For example,
                // "raw:/sdcard/Download/a.pdf" gives "/sdcard/Download/a.pdf".
                if (id1 != null && id1.startsWith("raw:")) {
                    id1 = id1.substring(4)
                    return id1;
                }
                val contentUriPrefixesToTry = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads"
                )
                // A numeric id is tried against each downloads table in turn. A non-numeric id
                // throws in toLong, the exception is ignored, and the loop ends in the copy below.
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    try {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(contentUriPrefix), id!!.toLong()
                        )
                        val destPath = queryDataPath(context, contentUri, null, null)
                        if (destPath != "") return destPath
                    } catch (e: Exception) { /* Ignore this */
                    }
                }

                val createFile = createFile(getDisplayName(context, uri), getDocumentsDir(context))
                if (createFile != null) {
                    val destPath = createFile.absolutePath
                    saveFileFromUri(context, uri, destPath, cb)
                    return destPath
                }

                return null
           } else if (isMediaDocument(uri)) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                // On API 29 and later, a media document is copied to the cache first. The DATA
                // lookup is used only when that copy gives null or "".
                if ( isQOrLater() ) {
                    val destPath = copyToCacheFile(context, uri, cb)
                    if (destPath != null && destPath.isNotEmpty()) {
                        return destPath;
                    }
                }
                // A type other than image, video or audio leaves contentUri null, so queryDataPath
                // returns "".
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return queryDataPath(context, contentUri, selection, selectionArgs)
            } else if ( isSkyDriveDocument(uri) ) {
                val contentResolver = myAppContext().contentResolver
                var parentDocumentFile =
                    DocumentFile.fromFile(File(context.externalCacheDir?.path!!))
                try {
                    val newFile =
                        DocumentsContract.createDocument(contentResolver,
                            parentDocumentFile.getUri(),
                            "img/*",
                            "newImage") //根据选中的文件要创建新文件
                    val newQuestionFile = DocumentsContract.copyDocument(contentResolver, uri, newFile!!)
                    if (newQuestionFile != null) {
                        return newQuestionFile.path
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                return "asyncLoad://"
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            var destPath:String? = null;
            destPath = queryDataPath(context, uri, null, null)
            val resolver = context.contentResolver;
            if (destPath == "" || !File(destPath).canRead()) {

                    val createFile = createFile(getDisplayName(context, uri), getDocumentsDir(context))
                    if (createFile != null) {
                        val destPath = createFile.absolutePath
                        saveFileFromUri(context, uri, destPath, cb)
                        return destPath
                    }
                return null
            }
            return destPath
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file uri already carries its path.
            return  uri.path;
        }

        // Uris with any other scheme, and document uris from an unmatched authority, give null.
        return null
    }

    /**
     * Matches the marker that getPath returns when a copy has to happen asynchronously.
     */
    fun isAsyncLoadPath(path:String) = "asyncLoad://" == path

    /**
     * 判断是否为异步获取的地址 ，如果是，那么返回地址为空，可以在调用方法中通过此方法异步获取真正地址
     *
     */
    fun getPathAsync(path:String, documentUri:Uri, blocking:(result:Boolean, destPath:String?) -> Unit) {
        // For any path other than the marker, the method returns without calling blocking.
        if ( path != "asyncLoad://" ) {
            return
        }

        Logger.log("copy file to cache folder...")

        // On the background thread, blocking is called twice: first with (false, "") as the copy
        // begins, then with (true, destPath) at the end. destPath is null when the cache file
        // could not be created, and no CopyCallback is passed to the copy.
        ThreadUtils2.runInBackground {

            blocking(false, "")

            val context = myAppContext()
            var destPath:String? = null
            val createFile = createFile(getDisplayName(context, documentUri), getDocumentsDir(context))
            if (createFile != null) {
                destPath = createFile.absolutePath
                saveFileFromUri(context, documentUri, destPath)
            }

            Logger.log("copy file to cache folder success")

            blocking(true, destPath)
        }
    }
}
