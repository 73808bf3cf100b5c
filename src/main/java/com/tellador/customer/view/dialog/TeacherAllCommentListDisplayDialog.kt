/*
 * Bottom sheet that lists every review of one teacher. newInstance stores only the teacher id.
 * onViewCreated attaches the adapter and requests the comments from
 * VideoModel.getTeacherCommentList. When they arrive it fills the list and the count; on error it
 * shows the message as a toast. Any dismissal, by the close panel or otherwise, reaches the close
 * callback through onDismiss.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.databinding.DialogVideoCommentListReplacerBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult

/**
 * 老师收到的全部评价(底部弹出)：参数 "teacherId"
 */
class TeacherAllCommentListDisplayDialog : BottomSheetDialogFragment() {
    private var closeCallback: (() -> Unit)? = null
    /**
     * Passed as a lambda so childFragmentManager is read only when the adapter invokes it, not
     * while this field is initialised before the fragment is attached.
     */
    private val commentAdapter = VideoCommentListAdapter { childFragmentManager }

    companion object {
        @JvmStatic
        fun newInstance(teacher: TeacherDetailInfoResult): TeacherAllCommentListDisplayDialog {
            return TeacherAllCommentListDisplayDialog().apply {
                arguments = bundleOf("teacherId" to teacher.id)
            }
        }
    }

    /** 对话框关闭后调用 */
    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyCommentSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_video_comment_list_replacer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogVideoCommentListReplacerBinding.bind(view)
        binding.closePanel.setOnClickListener { dismissAllowingStateLoss() }
        binding.commentLabel.setText(R.string.evaluation)
        binding.commentContentRv.layoutManager = LinearLayoutManager(view.context)
        binding.commentContentRv.adapter = commentAdapter
        // A missing argument becomes id 0, which is still sent with the request.
        val teacherId = arguments?.getInt("teacherId", 0) ?: 0
        VideoModel.getTeacherCommentList(view.context, teacherId, { comments ->
            if (isAdded) {
                commentAdapter.setData(ArrayList(comments))
                // The count shown is the size of the received list, passed to the format string as
                // text.
                binding.allCommentCountTv.text = getString(R.string.comment_count_text, comments.size.toString())
            }
        }, { ToastUtils.showShort(it) })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeCallback?.invoke()
    }
}
