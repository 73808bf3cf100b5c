/*
 * Turns Luban compression results into one path callback; errors are only logged and never
 * forwarded.
 */
package com.tellador.customer.helper

import logging.Logger
import top.zibin.luban.OnCompressListener
import java.io.File

class CompressCallback(private val onCompressed: (compressPath: String) -> Unit) : OnCompressListener {
    override fun onStart() {

    }

    override fun onSuccess(file: File?) {
        Logger.log("Luban Compress onSuccess ")
        // A null file still triggers the callback, with an empty path.
        onCompressed.invoke(file?.path ?: "")
    }

    override fun onError(e: Throwable?) {
        Logger.log("LubanCompress onError = ${e?.message}")
    }
}
