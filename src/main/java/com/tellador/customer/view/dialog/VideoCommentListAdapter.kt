/*
 * Binds one comment per RecyclerView row: avatar, name, text, relative time, like count and a
 * preview of the first reply. Liking goes through VideoModel.praiseComment and writes the new
 * count back into the item. The reply button and the preview both open VideoCommentReplayDialog
 * with the comment as its argument. The fragment manager is supplied as a function and is only
 * read when a reply list is opened.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.aoaojao.app.global.R
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.ItemBottomVideoCommentReplacerBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.util.DrawableFactory

/**
 * 评论列表(视频评论、老师评价)的行：头像、名字、内容、时间、点赞和回复；回复在 fragmentManager 上打开回复列表
 */
internal class VideoCommentListAdapter(private val fragmentManager: () -> FragmentManager) :
    RecyclerBaseAdapter<VideoCommentResult>(null, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_video_comment_replacer, parent, false)
    )

    override fun bindItem(holder: ViewHolder, item: VideoCommentResult?, position: Int) {
        // A null item returns early, so the recycled row keeps whatever it was bound to before.
        val model = item ?: return
        val binding = ItemBottomVideoCommentReplacerBinding.bind(holder.itemView)
        ViewDataBinder.bind(binding.nameTv, model.name)
        ViewDataBinder.bind(binding.imgIv, ViewDataBinder.obtainCircleTag(model.avatarUrl))
        ViewDataBinder.bind(binding.contentTv, model.content)
        ViewDataBinder.bind(binding.timeTv, CountTimeFormatter.formatTimeAgo(model.createTime))
        binding.rightPanel.background = DrawableFactory.createRoundedShape(Color.parseColor("#FFF4F4FA"), 8f)
        showPraiseCount(binding, model.praiseCount)
        binding.praiseBtn.setOnClickListener {
            // The new count is stored on the item as well, so rebinding this row after scrolling
            // still shows it; failures are ignored.
            VideoModel.praiseComment(it.context, model.id, { count ->
                model.praiseCount = count
                showPraiseCount(binding, count)
            }, {})
        }
        val openReplies = View.OnClickListener {
            VideoCommentReplayDialog().apply {
                arguments = BundleParcelableHelper.put(bundleOf(), model)
            }.show(fragmentManager(), null)
        }
        binding.replayBtn.setOnClickListener(openReplies)
        binding.otherReplyLayout.setOnClickListener(openReplies)
        val replies = model.replyList
        val topReply = replies?.firstOrNull()
        // Rows without replies hide the preview; with replies only the first is shown, and the
        // label carries the list size, e.g. three replies give "3".
        binding.otherReplyLayout.visibility = if (topReply == null) View.GONE else View.VISIBLE
        if (topReply != null) {
            ViewDataBinder.bind(binding.replayHeadImgIv, ViewDataBinder.obtainCircleTag(topReply.avatarUrl))
            binding.replayUserNameTv.text = topReply.name
            binding.replyText.text = binding.root.context.getString(R.string.has_count_reply, replies.size.toString())
        }
    }

    private fun showPraiseCount(binding: ItemBottomVideoCommentReplacerBinding, count: Int) {
        binding.showPraiseCountTv.text = count.toString()
        // A count of zero hides the number; e.g. 5 shows "5".
        binding.showPraiseCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
