/*
 * Shows a bottom sheet with three share targets and reports the tapped one to a single callback as
 * 1, 2 or 3. The sheet is built and wired on the first show and reused after that. The callback is
 * read at click time, so setCallback can be called before or after show.
 */
package com.tellador.customer.share

import android.content.Context
import android.view.View
import com.aoaojao.app.global.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tellador.customer.util.ViewUtil

/**
 * 分享弹出框
 */
class ShareDialog {
    /**
     * Created by the first show and kept afterwards, so later calls reopen the same sheet instead
     * of inflating the layout again.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * These codes are the values the callback receives, and callers compare against these
     * properties.
     */
    val wxSessionItem = 1
    val wxTimelineItem = 2
    val qqItem = 3

    private var callback: ((Int) -> Unit)? = null

    fun hide() {
        // Uses hide rather than dismiss, so the sheet can be shown again without rebuilding;
        // before the first show this does nothing.
        dialog?.hide()
    }

    private fun notifyItemSelected(item: Int) {
        callback?.invoke(item)
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun show(ctx: Context) {
        // The local copy lets the null check smart-cast the mutable property.
        val theDialog = dialog
        if (theDialog == null) {
            val dialog = BottomSheetDialog(ctx)
            this.dialog = dialog
            dialog.setContentView(R.layout.dialog_thirdparty_share)
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val wxShareTv: View? = dialog.findViewById(R.id.wxShareTv)
            val wxTimeLineShareTv: View? = dialog.findViewById(R.id.wxTimeLineShareTv)
            val qqShareTv: View? = dialog.findViewById(R.id.qqShareTv)

            ViewUtil.setClickListeners(
                {
                    onShareItemClick(wxShareTv, wxTimeLineShareTv, qqShareTv, it)
                }, wxShareTv, wxTimeLineShareTv, qqShareTv
            )
            dialog.findViewById<View>(R.id.closeDialogV)?.setOnClickListener {
                onCloseClick(dialog, it)
            }
        } else {
            theDialog.show()
        }
    }

    private fun onShareItemClick(
        wxShareTv: View?,
        wxTimeLineShareTv: View?,
        qqShareTv: View?,
        v: View?
    ) {
        // Compares the clicked view with each stored view, so a click on wxTimeLineShareTv sends
        // 2.
        if (wxShareTv == v) {
            notifyItemSelected(wxSessionItem)
        }
        if (wxTimeLineShareTv == v) {
            notifyItemSelected(wxTimelineItem)
        }
        if (qqShareTv == v) {
            notifyItemSelected(qqItem)
        }
    }

    private fun onCloseClick(dialog: BottomSheetDialog, v: View) {
        // The dialog field stays set, so a later show reopens this same instance.
        dialog.dismiss()
    }
}
