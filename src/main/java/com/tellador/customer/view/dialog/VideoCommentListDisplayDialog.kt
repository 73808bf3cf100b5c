/*
 * Shows a video's comments in a bottom sheet. onCreate reads the LessonContentModel argument,
 * onViewCreated binds the view and loads the first page through VideoModel, and tapping the
 * comment label opens VideoInputCommentDialogNew as a child dialog. After a comment is posted, the
 * input closes, the list reloads and the changed callback runs. Each load compares the total with
 * the model's commentCount and posts a VideoCommentCountChangeEvent when they differ. The binding
 * is held only between onViewCreated and onDestroyView, and responses arriving outside that span
 * change nothing.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.activity.LoginActivity

/**
 * 视频的评论列表(底部弹出)：参数是视频(LessonContentModel，键为类名)和可选的 "dialogPeekHeight"；
 * 可以发表评论，评论数变化时回调并发送 VideoCommentCountChangeEvent
 */
class VideoCommentListDisplayDialog : BottomSheetDialogFragment() {
    private var lesson: LessonContentModel? = null
    /**
     * Both callbacks live only in fields, not in the arguments, so they must be set on each
     * instance that is shown.
     */
    private var commentsChanged: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var binding: DialogVideoCommentListReplacerBinding? = null
    /**
     * The lambda reads childFragmentManager only when a row opens its replies, by which time this
     * fragment is attached.
     */
    private val commentAdapter = VideoCommentListAdapter { childFragmentManager }
    /**
     * Only page 1 is ever requested, so at most 50 comments are listed.
     */
    private val pageSize = 50

    companion object {
        @JvmStatic
        fun newInstance(model: LessonContentModel?): VideoCommentListDisplayDialog {
            return VideoCommentListDisplayDialog().apply {
                arguments = bundleOf(LessonContentModel::class.java.simpleName to model)
            }
        }
    }

    /** 发表了评论后调用 */
    fun setOnCommentsChanged(callback: () -> Unit) {
        commentsChanged = callback
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    /**
     * The comment APIs take the vid, except for source 3 videos without one, which use the id.
     */
    private fun videoIdOf(model: LessonContentModel): Int =
        if (model.source != 3 || model.vid > 0) model.vid else model.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyCommentSheetTheme)
        lesson = arguments?.getParcelable(LessonContentModel::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_video_comment_list_replacer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogVideoCommentListReplacerBinding.bind(view)
        this.binding = binding
        binding.closePanel.setOnClickListener { dismissAllowingStateLoss() }
        binding.commentLabel.setText(R.string.write_comment)
        binding.commentLabel.setOnClickListener { showInput() }
        binding.commentContentRv.layoutManager = LinearLayoutManager(view.context)
        binding.commentContentRv.adapter = commentAdapter
        loadComments()
    }

    override fun onStart() {
        super.onStart()
        // Only a positive value is applied; the sheet then starts collapsed at that height,
        // otherwise the sheet's default peek is kept.
        val peekHeight = arguments?.getInt("dialogPeekHeight", 0) ?: 0
        if (peekHeight > 0) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                this.peekHeight = peekHeight
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun loadComments() {
        val model = lesson ?: return
        VideoModel.getVideoCommentListByVid(requireContext(), videoIdOf(model), 1, pageSize, { page ->
            val binding = binding ?: return@getVideoCommentListByVid
            val list = page?.list.orEmpty()
            commentAdapter.setData(ArrayList(list))
            // The larger of the server total and the list size is shown, e.g. total 0 with 3 items
            // shows 3.
            val total = maxOf(page?.total ?: 0, list.size)
            binding.allCommentCountTv.text = getString(R.string.comment_count_text, total.toString())
            // The event is posted only when the count changed, and it carries the video's id, vid
            // and source along with the new total.
            if (model.commentCount != total) {
                model.commentCount = total
                EventBusUtils.post(VideoCommentCountChangeEvent().apply {
                    commentCount = total
                    setId(model.id, model.vid)
                    videoSource = model.source
                })
            }
        }, { ToastUtils.showShort(it) })
    }

    private fun showInput() {
        val model = lesson ?: return
        // Without a session the login screen opens instead of the input.
        if (!QuickAccessRegistry.isAvailable()) {
            LoginActivity.launch(requireContext())
            return
        }
        val inputDialog = VideoInputCommentDialogNew(null)
        inputDialog.setOnSubmitCallback { text ->
            VideoModel.addVideoComment(requireContext(), videoIdOf(model), text, {
                inputDialog.dismissAllowingStateLoss()
                loadComments()
                commentsChanged?.invoke()
            }, { ToastUtils.showShort(it) })
        }
        inputDialog.show(childFragmentManager, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
