package com.tellador.customer.teachVideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder
import kotlinx.coroutines.launch

/**
 * 在附着在window以后，播放视频
 */
private class PlayPositionAttachListener(
    private val watchedView: View,
    private val holder: RecyclerView.ViewHolder,
    private val helper: LessonListPlayAdapterHelper,
    private val playerView: PlayerView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // One-shot: unregisters on the first attach.
        watchedView.removeOnAttachStateChangeListener(this)
        (holder as ViewHolder).let {
            val position = it.bindingAdapterPosition
            // A negative position means the holder is not bound to an adapter item, so nothing
            // plays.
            if (position < 0) return@let
            helper.listPlayerHelper.setPosition(position)
            val model = helper.adapter.getItem(position) as LessonContentModel
            val url = helper.getVideoUrl(model)
            // The cast throws if the helper's player is not a SimpleExoPlayer.
            val player = helper.player as SimpleExoPlayer
            // Without a lifecycle scope the position is still set but playback never starts.
            helper.lifecycleScope?.launch {
                playPosition(player, model, url, playerView, helper)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

}
