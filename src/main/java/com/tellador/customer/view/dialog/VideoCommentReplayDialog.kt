/*
 * Shows one comment and its replies in a bottom sheet. The comment comes from the arguments;
 * without one the sheet dismisses itself at once. Replies are loaded through
 * VideoModel.getVideoCommentReplayList into the inner ReplyAdapter. Tapping the comment text or
 * any row's reply button opens VideoInputCommentDialogNew, and a successful post closes the input
 * and reloads the list. The binding exists only between onViewCreated and onDestroyView.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.DialogVideoReplyListBinding
import com.tellador.customer.databinding.ItemCommentReplayLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder

/**
 * 一条视频评论的回复列表：参数是这条评论(VideoCommentResult，键为类名)；
 * 点评论或某条回复的"回复"按钮打开输入框，发表后重新加载回复
 */
class VideoCommentReplayDialog : BottomSheetDialogFragment() {
    private var comment: VideoCommentResult? = null
    private var binding: DialogVideoReplyListBinding? = null
    private val replyAdapter = ReplyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyCommentSheetTheme)
        comment = arguments?.getParcelable(VideoCommentResult::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_video_reply_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound without a comment: the sheet dismisses and leaves its view empty.
        val comment = comment ?: run {
            dismissAllowingStateLoss()
            return
        }
        val binding = DialogVideoReplyListBinding.bind(view)
        this.binding = binding
        binding.commentPageTilte.setText(R.string.reply)
        binding.exitDialog.setOnClickListener { dismissAllowingStateLoss() }
        ViewDataBinder.bind(binding.headImgIv, ViewDataBinder.obtainCircleTag(comment.avatarUrl))
        binding.userNameTv.text = comment.name
        binding.contentTv.text = comment.content
        binding.timeTv.text = CountTimeFormatter.formatTimeAgo(comment.createTime)
        binding.allReplayLabel.setText(R.string.all_replies)
        // Tapping the comment's own text answers its author.
        binding.contentTv.setOnClickListener { showInput(comment.name) }
        binding.replayRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.replayRecyclerView.adapter = replyAdapter
        loadReplies()
    }

    private fun loadReplies() {
        val comment = comment ?: return
        VideoModel.getVideoCommentReplayList(requireContext(), comment.id, { replies ->
            val binding = binding ?: return@getVideoCommentReplayList
            replyAdapter.setData(ArrayList(replies))
            // The count label shows the size of the loaded list, e.g. 4 replies give "4".
            binding.replayCountTv.text = getString(R.string.has_count_reply, replies.size.toString())
        }, { ToastUtils.showShort(it) })
    }

    /**
     * 回复这条评论；name 是被回复的人，显示在输入框的提示里
     */
    private fun showInput(name: String?) {
        // The name only changes the hint; every reply, including one started from a row, is posted
        // to the top comment's id.
        val comment = comment ?: return
        // Without a session the login screen opens and no input is shown.
        if (!QuickAccessRegistry.isAvailable()) {
            LoginActivity.launch(requireContext())
            return
        }
        // A null name leaves the name part of the reply_to hint empty.
        val inputDialog = VideoInputCommentDialogNew(getString(R.string.reply_to, name.orEmpty()))
        inputDialog.setOnSubmitCallback { text ->
            VideoModel.addVideoCommentReply(requireContext(), comment.id, text, {
                inputDialog.dismissAllowingStateLoss()
                loadReplies()
            }, { ToastUtils.showShort(it) })
        }
        inputDialog.show(childFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Inner, so each row's button can call the outer showInput with that reply's author as the
     * hint name.
     */
    private inner class ReplyAdapter : RecyclerBaseAdapter<VideoReplayResult>(null, null) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_comment_replay_layout, parent, false)
        )

        override fun bindItem(holder: ViewHolder, item: VideoReplayResult?, position: Int) {
            // A null reply leaves the row as previously bound.
            if (item == null) return
            val itemBinding = ItemCommentReplayLayoutBinding.bind(holder.itemView)
            ViewDataBinder.bind(itemBinding.headImgIv, ViewDataBinder.obtainCircleTag(item.avatarUrl))
            itemBinding.userNameTv.text = item.name
            itemBinding.contentTv.text = item.content
            itemBinding.timeTv.text = CountTimeFormatter.formatTimeAgo(item.createTime)
            itemBinding.clickReplyBtn.setText(R.string.reply)
            itemBinding.clickReplyBtn.setOnClickListener { showInput(item.name) }
        }
    }
}
