/*
 * Shows the new-version prompt from a CheckUpdateInfo passed in the arguments, and leaves the
 * update itself to the caller. The confirm button only forwards the click and does not close the
 * dialog. Any dismissal, including the exit image, reaches the dismiss callback through onDismiss.
 * Both callbacks are plain fields dropped in onDestroy, so after the fragment is recreated they
 * must be set again.
 */
package com.tellador.customer.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.tellador.customer.checkupdate.CheckUpdateInfo
import com.tellador.customer.databinding.FragmentCheckUpdateDialogBinding

/**
 * 新版本提示对话框：参数 "updateInfo"(CheckUpdateInfo) 给出更新说明；确认按钮交给调用方开始下载
 */
class CheckUpdateDialog : DialogFragment(R.layout.fragment_check_update_dialog) {
    private var confirmCallback: ((View) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    /** 确认按钮的点击，参数是按钮本身 */
    fun setOnConfirmCallback(callback: (View) -> Unit) {
        confirmCallback = callback
    }

    /** 对话框关闭(不论确认还是取消)后调用 */
    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val updateInfo = arguments?.getParcelable<CheckUpdateInfo>("updateInfo")
        FragmentCheckUpdateDialogBinding.bind(view).apply {
            updateTitleText.text = getString(R.string.apk_new_version_update, getString(R.string.app_name))
            updateInfoLabel.setText(R.string.update_content)
            // Each entry of the update notes becomes its own line, and missing notes leave the
            // text empty.
            updateDescText.text = updateInfo?.updateInf.orEmpty().joinToString("\n")
            messageText.setText(R.string.update_download_in_background)
            commitButton.setText(R.string.update_now)
            commitButton.setOnClickListener { confirmCallback?.invoke(it) }
            exitImageView.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background transparent so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmCallback = null
        dismissCallback = null
    }
}
