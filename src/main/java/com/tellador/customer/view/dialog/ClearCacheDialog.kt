/*
 * Shows a progress dialog that cannot be cancelled while the cache is cleared. Once the view
 * exists, a ValueAnimator drives the progress ring from 0 to 100. The animator is cancelled when
 * the view is destroyed.
 */
package com.tellador.customer.view.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentClearCacheDialogBinding

/**
 * 清理缓存时显示的进度对话框，清理完成后由调用方关闭
 */
class ClearCacheDialog : DialogFragment(R.layout.fragment_clear_cache_dialog) {
    private var progressAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Back presses and outside touches cannot close it; only the exit image or the caller can.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentClearCacheDialogBinding.bind(view)
        binding.titleText.setText(R.string.clearing_cache)
        binding.exitImageView.setOnClickListener { dismissAllowingStateLoss() }
        // The clearing has no measurable progress, so the ring fills over the 800 ms the settings
        // screen keeps this dialog up at least.
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 800L
            addUpdateListener { binding.progressText.setProgress(it.animatedValue as Int) }
            start()
        }
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background leaves only the layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        // The update listener holds the binding, so the animator is cancelled before
        // super.onDestroyView. This stops it writing into views that are being torn down.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }
}
