/*
 * Starts playback for a list item once it reaches a window: the listener removes itself, records
 * the holder's adapter position on the list play helper, and launches startPlayer with the item
 * URL and cache key in the helper's lifecycle scope.
 */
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
        watchedView.removeOnAttachStateChangeListener(this)
        (holder as ViewHolder).let {
            val position = it.bindingAdapterPosition
            // A negative position means the holder is not bound to an item, so nothing plays.
            if (position < 0) return@let
            helper.getListPlayHelper().position = position
            val model = helper.getListAdapter().getItem(position)
            val url = model.url ?: ""
            // The helper plays on the shared player.
            val player = LessonListPlayAdapterHelper.obtainPlayer()
            // With no lifecycle scope nothing starts, though the position is already recorded.
            helper.lifecycleScope()?.launch {
                helper.getListPlayHelper().startPlayer(playerView, player, url, helper.computeItemCacheKey(model))
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

}
