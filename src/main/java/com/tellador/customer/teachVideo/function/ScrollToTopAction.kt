/*
 * Resets the video list to its first item and starts playing it, posting the work to the
 * RecyclerView's message queue so it runs after pending updates.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Scrolls the video list back to the top and plays the first item once it has been laid out.
 */
internal class ScrollToTopAction(private val fragment: IndustryVideoListFragment) : () -> Unit {
    override fun invoke() {
        fragment.rootBinding.videoListRecyclerView.post {
            val owner = fragment
            owner.adapterHelper.setCurrentVisiblePlayerPos(0)
            // The cast expects a LinearLayoutManager; any other manager throws ClassCastException.
            val layoutManager = (owner.rootBinding.videoListRecyclerView.layoutManager as LinearLayoutManager).apply {
                scrollToPositionWithOffset(0, 0)
            }
            owner.rootBinding.videoListRecyclerView.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so playback is tried once per scroll rather than
                    // on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    // Plays only if item 0 is actually visible after the layout.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        owner.adapterHelper.playPosition(0)
                    }
                }
            })
            // Reapplies the fragment's stored item animator.
            owner.rootBinding.videoListRecyclerView.itemAnimator = owner.itemAnimator
        }
    }

}
