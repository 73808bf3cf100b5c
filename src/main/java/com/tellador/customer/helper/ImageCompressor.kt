/*
 * Compresses an image from a file path or a Uri with Luban and reports the outcome through the
 * caller's listener. Both methods use the same settings and the same output folder.
 */
package com.tellador.customer.helper

import android.content.Context
import android.net.Uri
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageCompressor {
    fun compressFile(ctx: Context, filePath: String, listener: OnCompressListener) {
        // Output goes to the external compress_pic folder, or to the private internal folder of
        // that name when external storage is unavailable.
        val externalFilesDir = ctx.getExternalFilesDir("compress_pic") ?: ctx.getDir("compress_pic", 0) ?:throw IllegalStateException("externalFilesDir was null!")
        Luban.with(ctx)
            .load(filePath)
            .ignoreBy(120)
            .setFocusAlpha(true)
            .setTargetDir(externalFilesDir.path)
            .setCompressListener(listener)
            .launch()
    }

    fun compressUri(ctx: Context, uri: Uri, listener: OnCompressListener) {
        val externalFilesDir = ctx.getExternalFilesDir("compress_pic") ?: ctx.getDir("compress_pic", 0) ?:throw IllegalStateException("externalFilesDir was null!")
        Luban.with(ctx)
            .load(uri)
            .ignoreBy(120)
            .setFocusAlpha(true)
            .setTargetDir(externalFilesDir.path)
            .setCompressListener(listener)
            .launch()
    }
}
