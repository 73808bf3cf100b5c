/*
 * Maps a file path or URL to a MIME type by its extension, trying the platform table first and
 * then a small local table of types the platform may lack.
 */
package com.tellador.customer.util

import android.webkit.MimeTypeMap
import java.util.Locale

object MimeTypeResolver {
    private val extraMimeTypes: HashMap<String, String> = hashMapOf("flv" to "video/x-flv")

    @JvmStatic
    fun getMimeType(filePath: String): String? {
        var ext = MimeTypeMap.getFileExtensionFromUrl(filePath)
        if (ext.isNotEmpty()) {
            ext = ext.lowercase(Locale.getDefault())
        }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        // For example, "movie.FLV" gives extension "flv"; if the platform has no entry, the local
        // table answers "video/x-flv", and an extension in neither table gives null.
        return if (mimeType.isNullOrEmpty()) {
            extraMimeTypes[ext ?: ""]
        } else {
            mimeType
        }
    }
}
