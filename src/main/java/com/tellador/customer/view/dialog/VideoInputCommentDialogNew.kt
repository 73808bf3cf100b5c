/*
 * Shows a dialog at the bottom of the screen with one text field and a send button. Send trims the
 * text and passes it to the submit callback. The dialog never closes itself on send, so the caller
 * dismisses it once posting succeeds. The window is sized and given its keyboard mode in onStart,
 * and onDismiss hides the keyboard before the dismiss callback runs.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.IncludeInputCommentTextLayoutBinding

/**
 * 底部的评论输入框：输入后点发送把文字交给 submit 回调(对话框由调用方在发表成功后关闭)
 *
 * @param hint 输入框的提示文字，null 时用"写评论"
 */
class VideoInputCommentDialogNew @JvmOverloads constructor(
    private val hint: String? = null
) : DialogFragment() {
    /**
     * Set before the dialog is shown; without a callback a non-empty send does nothing.
     */
    private var submitCallback: ((String) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var binding: IncludeInputCommentTextLayoutBinding? = null

    fun setOnSubmitCallback(callback: (String) -> Unit) {
        submitCallback = callback
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.include_input_comment_text_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = IncludeInputCommentTextLayoutBinding.bind(view)
        this.binding = binding
        binding.inputMsgEt.hint = hint ?: getString(R.string.write_comment)
        binding.sendCommentTv.setOnClickListener {
            // Whitespace-only input trims to empty and only shows the input_comment toast.
            val text = binding.inputMsgEt.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtils.showShort(R.string.input_comment)
            } else {
                submitCallback?.invoke(text)
            }
        }
        // Focusing the field here lets the keyboard that opens with the window type into it.
        binding.inputMsgEt.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The keyboard opens with the dialog and pushes it up.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden while the binding still holds the field.
        binding?.inputMsgEt?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
        // Runs for every dismissal, whether by the caller or by the user.
        dismissCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
