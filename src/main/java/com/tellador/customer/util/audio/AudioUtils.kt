/*
 * Converts amplitudes to decibels and creates the VoiceGym folder in external cache once per
 * process.
 */
package com.tellador.customer.util.audio

import android.content.Context
import java.io.File
import kotlin.math.log10

object AudioUtils {
    private var voiceFolderPath = ""

    @JvmStatic
    fun toDecibels(v: Double): Double {
        // Amplitude ratio to decibels: 1.0 gives 0, 0.1 gives -20, and 0 gives negative infinity.
        return 20 * log10(v)
    }

    @JvmStatic
    fun createVoiceFolder(context: Context) {
        if (voiceFolderPath.isNotEmpty()) return
        val externalFilesDir = context.externalCacheDir
        try {
            var rootFile = File(externalFilesDir, "VoiceGym")
            // A plain file holding the folder's name is deleted so that mkdirs can create the
            // directory.
            if (rootFile.exists() && rootFile.isFile) {
                rootFile.delete()
            }
            if (!rootFile.exists()) {
                rootFile.mkdirs()
            }
            voiceFolderPath = rootFile.path
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
