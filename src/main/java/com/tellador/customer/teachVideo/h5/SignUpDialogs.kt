/*
 * Builds and shows two dialogs on the shared dialog_base layout, each through one DialogBuilder
 * chain: a general confirm prompt and a ranking result notice. The confirm, cancel and close views
 * of each dialog are routed to private handlers. Each handler dismisses the builder first. For the
 * confirm prompt's confirm and cancel views, the handler then invokes the caller's optional
 * callback. The result dialog colours the first-place text and the score inside its message before
 * passing that spanned text to the content view.
 */
package com.tellador.customer.teachVideo.h5

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.aoaojao.app.global.R
import com.tellador.customer.util.DialogBuilder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class SignUpDialogs {
    /**
     * Returns the builder after show(), so the caller keeps a handle on the open dialog. Either
     * callback may be null, and then that button only dismisses.
     */
    fun showConfirmDialog(
        ctx: Context,
        msg: String,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): DialogBuilder {
        val builder = DialogBuilder(ctx)
        builder.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, DensityUtils.getString(R.string.prompt))
            .setText(R.id.dialog_base_content, msg)
            .setText(R.id.dialog_base_confirm, AppEt.getString(R.string.confirm)).showConfirmButton()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.close)).showCancelButton()
            .setOnClickListener(R.id.dialog_base_confirm) {
                onConfirmClick(builder, onConfirm, it)
            }
            .setOnClickListener(R.id.dialog_base_cancel) {
                onCancelClick(builder, onCancel, it)
            }.setOutsideTouchable(true).setOnClickListener(R.id.dialog_base_close) {
                onCloseClick(builder, it)
            }.show()
        return builder
    }

    fun showRankResultDialog(ctx: Context, successRank: Boolean, myScore: Float) {
        val builder = DialogBuilder(ctx)
        val msg = if (successRank) {
            "恭喜您，您成功获得 第一名 ，您本次\nPK赛得分为：$myScore 分\n\n客服将尽快与您取得联系，请您保持电话畅通，感谢您的参与。"
        } else {
            "抱歉，您未能获得 第一名 ，您本次PK\n赛得分为：$myScore 分\n\n请您关注下一次活动时间，感谢您的参与。"
        }
        val prefixStr = AppEt.getStringOf(R.string.first_place)
        // The first span starts where the first-place text occurs in the chosen message and ends
        // after that text's length.
        val idx = msg.indexOf(prefixStr)
        val len = prefixStr.length
        val span = SpannableStringBuilder(msg)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6363")),
            idx,
            idx + len,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Both messages contain this text right before the score
        val spanScoreStr = "赛得分为："
        // The score span starts just past the label. For a score of 95.5 the template wrote
        // "95.5", so scoreLen is 4 and the span covers exactly those four characters. This works
        // because the template and toString() render the Float the same way, including the
        // trailing ".0" of a whole number such as 90.0 (length 4).
        val scoreIdx = msg.indexOf(spanScoreStr) + spanScoreStr.length
        val scoreLen = myScore.toString().length
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6363")),
            scoreIdx,
            scoreIdx + scoreLen,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The title switches on successRank, while the content view receives the spanned message
        // so the colour spans show in the dialog.
        builder.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(
                R.id.dialog_base_title,
                if (successRank) AppEt.getStringOf(R.string.congratulations) else AppEt.getStringOf(
                    R.string.unfortunately
                )
            )
            .setText(R.id.dialog_base_content, span)
            .setText(R.id.dialog_base_confirm, AppEt.getString(R.string.confirm)).showConfirmButton()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.close)).showCancelButton()
            .setOnClickListener(R.id.dialog_base_confirm) {
                onResultConfirmClick(builder, it)
            }
            .setOnClickListener(R.id.dialog_base_cancel) {
                onResultCancelClick(builder, it)
            }
            .setOnClickListener(R.id.dialog_base_close) {
                onResultCloseClick(builder, it)
            }.show()
    }

    /**
     * All three result handlers only dismiss, because the result dialog takes no callbacks.
     */
    private fun onResultCloseClick(builder: DialogBuilder, view: View) {
        builder.dismiss()
    }

    private fun onResultCancelClick(builder: DialogBuilder, view: View) {
        builder.dismiss()
    }

    private fun onResultConfirmClick(builder: DialogBuilder, view: View) {
        builder.dismiss()
    }

    private fun onCloseClick(builder: DialogBuilder, view: View) {
        builder.dismiss()
    }

    /**
     * Dismisses before invoking the callback, so the callback runs after this dialog has been
     * dismissed.
     */
    private fun onCancelClick(
        builder: DialogBuilder,
        cancelCallback: (() -> Unit)?,
        view: View
    ) {
        builder.dismiss()
        cancelCallback?.invoke()

    }

    /**
     * Same order as the cancel handler: dismiss first, then invoke the optional confirm callback.
     */
    private fun onConfirmClick(
        builder: DialogBuilder,
        confirmCallback: (() -> Unit)?,
        view: View
    ) {
        builder.dismiss()
        confirmCallback?.invoke()
    }
}
