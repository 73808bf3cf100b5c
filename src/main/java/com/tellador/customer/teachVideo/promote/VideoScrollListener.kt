/*
 * Switches the playing video when a list scroll settles. Once scrolling is idle, the first
 * completely visible item becomes the target unless it is already playing, the last switch was
 * under 200 ms ago, or the helper rejects the position. Otherwise the old position is hidden, and
 * the new row's externalVideoLayout is made visible and clicked.
 */
package com.tellador.customer.teachVideo.promote

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.databinding.ItemProductDetailShowBinding

class VideoScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: HotPromoteActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This returns NO_POSITION (-1) when no item is fully visible, and isValidPosition
            // below decides whether that case proceeds.
            val scrollPosition = manager.findFirstCompletelyVisibleItemPosition()
            val currentPlayPosition = activity.floatPlayVideoHelper.getCurrentPosition()
            if (scrollPosition == currentPlayPosition) return
            // The first idle event always passes this check because lastScrollTime starts at 0.
            if (System.currentTimeMillis() - lastScrollTime < 200) {
                // 滚动太快，跳过此次事件
                return
            }
            if (!activity.floatPlayVideoHelper.isValidPosition(scrollPosition)) return
            activity.floatPlayVideoHelper.hideAt(currentPlayPosition)
            val holder =
                activity.rootBinding!!.recyclerView.findViewHolderForAdapterPosition(scrollPosition)
            // If the row is not laid out, the holder is null and the click is skipped, but the old
            // video stays hidden and the timestamp still updates.
            holder?.itemView?.let {
                val binding =
                    DataBindingUtil.bind<ViewDataBinding>(it)!! as ItemProductDetailShowBinding
                binding.externalVideoLayout.visibility = View.VISIBLE//设置滚动完成后可见
                // Starting the new item is left to externalVideoLayout's click handling.
                binding.externalVideoLayout.performClick()
            }
            lastScrollTime = System.currentTimeMillis()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
    private var lastScrollTime = 0L
}
