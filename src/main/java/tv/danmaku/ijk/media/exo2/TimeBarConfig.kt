/*
 * Connects a DefaultTimeBar to a SimpleExoPlayer: while the bar is dragged the position TextView
 * shows the dragged time, and a release that is not canceled seeks the player's current window
 * there. configTimeBar must run first to store the player, view and bar and to register the scrub
 * listener. It also registers an OnDestroyLifeObserver on the given Lifecycle whose callback runs
 * onDestroy, which unregisters the listener and clears all three references.
 */
package tv.danmaku.ijk.media.exo2

import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver

import java.util.Formatter
import java.util.Locale

class TimeBarConfig {
  private var exoPlayer: SimpleExoPlayer? = null
  private var observer: OnDestroyLifeObserver? = null
  private var positionView: TextView? = null
  var timeBar: DefaultTimeBar? = null
  private var updateProgressBlocking: (() -> Unit)? = null

  /**
   * True from onScrubStart until onScrubStop.
   */
  private var scrubbing = false

  /**
   * Shared by the formatter and by every getStringForTime call, which reuses it to build the time
   * text.
   */
  private var formatBuilder = StringBuilder()
  private var formatter = Formatter(formatBuilder, Locale.getDefault())

  private val onScrubListener: TimeBar.OnScrubListener = object : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
      scrubbing = true
      positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
      positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
      scrubbing = false

      // A canceled scrub does not seek, and neither does a scrub after onDestroy has cleared the
      // player.
      if (!canceled && exoPlayer != null) {
        seekToTimeBarPosition(exoPlayer!!, position)
      }
    }
  }

  /**
   * Issues the seek on the given window and then reports true.
   */
  private fun seekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
    player.seekTo(windowIndex, positionMs)
    return true
  }

  private fun seekToTimeBarPosition(player: Player, positionMs: Long) {
    val seeked = seekTo(player, player.currentWindowIndex, positionMs)
    if (!seeked) {
      // The seek wasn't performed, so refresh the progress instead.
      updateProgressBlocking?.invoke()
    }
  }

  fun configTimeBar(
    lifecycle: Lifecycle,
    exoPlayer: SimpleExoPlayer,
    positionView: TextView,
    timeBar: DefaultTimeBar
  ) {
    this.exoPlayer = exoPlayer
    timeBar.apply {
      // Removing before adding keeps at most one registration of this listener on the bar when
      // configTimeBar runs again.
      removeListener(onScrubListener)
      addListener(onScrubListener)
    }

    this.positionView = positionView
    this.timeBar = timeBar

    // Drops the observer left by an earlier call, so only the newest one stays on this lifecycle.
    observer?.let {
      lifecycle.removeObserver(it)
    }

    OnDestroyLifeObserver {
      this.onDestroy()
    }.let {
      lifecycle.addObserver(it)
      observer = it
    }
  }

  fun onDestroy() {
    timeBar?.apply {
      removeListener(onScrubListener)
    }

    // With exoPlayer cleared, a later onScrubStop no longer seeks and scrub callbacks stop
    // updating the text.
    positionView = null
    timeBar = null
    exoPlayer = null
  }

}
