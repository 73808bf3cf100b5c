/*
 * Keeps one shared in-memory map from media id to a mutable VideoSize holding width, height and
 * rotation. Sizes recorded through addTo or updateRotate can be read back with getFrom until clear
 * empties the map.
 */
package tv.danmaku.ijk.media.exo2

import androidx.collection.ArrayMap

import com.blankj.utilcode.util.LogUtils

object VideoSizeMemorySaver {
  private val queue = ArrayMap<String, VideoSize>()

  fun addTo(mediaId: String, width: Int, height: Int) {
    // A rotate of -1 means a new entry records no rotation and keeps 0.
    addTo(mediaId, width, height, -1)
  }

  fun addTo(mediaId: String, width: Int, height: Int, rotate: Int) {
    var videoSize: VideoSize?
    if (queue.containsKey(mediaId)) {
      videoSize = queue[mediaId]
      videoSize?.from(mediaId, width, height)
    } else {
      videoSize = VideoSize(mediaId, width, height)
      if (rotate >= 0) {
        videoSize.rotate = rotate.toFloat()
      }
      queue[mediaId] = videoSize
    }
    if (videoSize == null) {
      videoSize = VideoSize(mediaId, width, height)
      if (rotate >= 0) {
        videoSize.rotate = rotate.toFloat()
      }
      queue[mediaId] = videoSize
    }
    LogUtils.dTag("VideoSizeMemorySaver", "mediaId = $mediaId width = $width height = $height")
  }

  fun clear() {
    queue.clear()
  }

  fun getFrom(mediaId: String): VideoSize? {
    return queue[mediaId]
  }

  fun updateRotate(mediaId: String, rotate: Float) {
    var videoSize: VideoSize?
    if (queue.containsKey(mediaId)) {
      videoSize = queue[mediaId]
      if (videoSize == null) {
        videoSize = VideoSize(mediaId, 0, 0)
        if (rotate >= 0.0f) {
          videoSize.rotate = rotate
        }
        queue[mediaId] = videoSize
      } else {
        videoSize.rotate = rotate
      }
    } else {
      videoSize = VideoSize(mediaId, 0, 0)
      if (rotate >= 0.0f) {
        videoSize.rotate = rotate
      }
      queue[mediaId] = videoSize
    }
  }

  class VideoSize(var mediaId: String, var width: Int, var height: Int) {
    /**
     * Stays 0 unless a rotation is set through addTo or updateRotate.
     */
    var rotate = 0f

    fun from(mediaId: String, width: Int, height: Int) {
      this.mediaId = mediaId
      this.width = width
      this.height = height
    }
  }
}
