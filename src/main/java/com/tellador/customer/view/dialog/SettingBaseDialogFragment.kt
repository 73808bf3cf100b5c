/*
 * Confirmation dialog for the settings screen whose texts can be set before or after it is shown.
 * setTexts and setMessage store the strings in fields and write them to the binding only while the
 * view exists. onViewCreated applies the stored values, so they also come back when the view is
 * recreated. The binding is cleared in onDestroyView and the confirm callback in onDestroy.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentBaseDialogBinding

/**
 * 设置页通用的确认对话框：标题、说明、确认按钮，取消或关闭按钮只关闭对话框
 */
class SettingBaseDialogFragment : DialogFragment(R.layout.fragment_base_dialog) {
    private var title: String = ""
    private var message: String = ""
    private var confirmText: String = ""
    private var confirmClick: (() -> Unit)? = null
    private var binding: FragmentBaseDialogBinding? = null

    /**
     * Texts set before the dialog shows are applied once its view exists.
     */
    fun setTexts(title: String, message: String, confirmText: String) {
        this.title = title
        this.message = message
        this.confirmText = confirmText
        applyTexts()
    }

    fun setMessage(message: String) {
        this.message = message
        // Writes straight to the text view when the view exists; otherwise the stored value is
        // shown once the view is created.
        binding?.descTv?.text = message
    }

    /**
     * 确认按钮的点击：对话框先关闭，再调用 click
     */
    fun setOnConfirmClick(click: () -> Unit) {
        confirmClick = click
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBaseDialogBinding.bind(view).apply {
            cancelTv.setOnClickListener { dismissAllowingStateLoss() }
            exitIv.setOnClickListener { dismissAllowingStateLoss() }
            okTv.setOnClickListener {
                dismissAllowingStateLoss()
                confirmClick?.invoke()
            }
        }
        applyTexts()
    }

    private fun applyTexts() {
        val binding = binding ?: return
        binding.titleTv.text = title
        binding.descTv.text = message
        // An empty confirmText keeps the button text from the layout.
        if (confirmText.isNotEmpty()) binding.okTv.text = confirmText
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmClick = null
    }
}
