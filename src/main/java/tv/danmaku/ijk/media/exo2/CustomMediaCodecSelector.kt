/*
 * Gives ExoPlayer the decoders that MediaCodecUtil lists for a MIME type, with
 * hardware-accelerated ones first; DEFAULT is one shared instance for Java code.
 */
package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil

/**
 * 解码器选择：硬件解码器排在前面，软件解码器留作后备
 */
class CustomMediaCodecSelector : MediaCodecSelector {

    companion object {
        @JvmField
        val DEFAULT: MediaCodecSelector = CustomMediaCodecSelector()
    }

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val infos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // sortedByDescending is stable, so each group keeps the platform's order; true sorts
        // before false.
        return infos.sortedByDescending { it.hardwareAccelerated }
    }
}
