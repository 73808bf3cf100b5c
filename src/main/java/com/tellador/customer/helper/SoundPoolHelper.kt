/*
 * Plays the upload-success sound from the app's assets through one lazily built SoundPool limited
 * to a single stream. Each call loads the asset again and sets a load listener that plays the
 * returned sample id once its asynchronous load finishes.
 */
package com.tellador.customer.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import com.ixsatix.bclient.stores.enhance.AppEt

object SoundPoolHelper {
    private val soundPool: SoundPool by lazy {
        // Below API 21 the older constructor with the music stream is used. Later versions use the
        // Builder with music content attributes.
        if (Build.VERSION.SDK_INT < 21) {
            SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } else {
            SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            ).build()
        }
    }

    private fun loadSound(context: Context, assetsPath: String) {
        val assetFileDescriptor = context.assets.openFd(assetsPath)
        val load = soundPool.load(assetFileDescriptor, 1)
        // Setting a new listener replaces the earlier one, and it plays the id returned by this
        // load rather than the sampleId passed to the listener.
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            playLoadedSound(load, pool, sampleId, status)
        }
    }

    private fun playLoadedSound(soundId: Int, soundPool: SoundPool, sampleId: Int, status: Int) {
                // Plays at full left and right volume, priority 1, with no loop (0) and normal
                // rate (1f).
                soundPool.play(soundId,1f, 1f, 1, 0, 1f)
    }

    /**
     * 播放上传成功声音
     */
    fun playUploadSuccess() {
        loadSound(AppEt.getContext(), "rings/upload_success_new.wav")
    }

}
