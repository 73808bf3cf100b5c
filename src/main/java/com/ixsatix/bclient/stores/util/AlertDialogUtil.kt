/*
 * Builds and shows a single-message AlertDialog from fluent settings. The with* setters store
 * button visibility, labels, cancelability and width, and return this for chaining; show() reads
 * them all. Each show() first dismisses the dialog kept from the previous call, and the width is
 * applied only after the new dialog is shown.
 */
package com.ixsatix.bclient.stores.util

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.context as appContext
import com.tellador.customer.helper.appResources
import com.ixsatix.bclient.stores.widget.DensityUtils

class AlertDialogUtil {
    private var showNegativeButton: Boolean = true
    private var showPositiveButton: Boolean = true
    /**
     * The width stays unmanaged unless withWidth sets both a positive ratio and a positive
     * minimum; the defaults 0 and -1 fail that check in show().
     */
    private var widthRatio = 0.0f
    private var minWidth = -1
    private var dialog: AlertDialog? = null
    private var positiveText: String = ""
    private var negativeText: String = ""
    private var cancelable = true

    fun withNegativeButton(showNegativeButton: Boolean): AlertDialogUtil {
        this.showNegativeButton = showNegativeButton
        return this
    }

    fun withPositiveButton(showPositiveButton: Boolean): AlertDialogUtil {
        this.showPositiveButton = showPositiveButton
        return this
    }

    fun withNegativeText(negativeText: String): AlertDialogUtil {
        this.negativeText = negativeText
        return this
    }

    fun withPositiveText(positiveText: String): AlertDialogUtil {
        this.positiveText = positiveText
        return this
    }

    /**
     * false keeps the dialog open on back and on touches outside it.
     */
    fun withCancelable(cancelable: Boolean): AlertDialogUtil {
        this.cancelable = cancelable
        return this
    }

    fun withWidth(widthRatio: Float, mWidth: Int): AlertDialogUtil {
        this.minWidth = mWidth
        this.widthRatio = widthRatio
        return this
    }

    private fun applyDialogWidth() {
        // The width is the screen width times the ratio, raised to minWidth if smaller. A width of
        // 1080 with ratio 0.8 and minimum 600 gives 864, while ratio 0.5 gives 540, which is
        // raised to 600.
        var width = (ScreenUtils.getScreenWidth(appContext) * widthRatio).toInt()
        if (width < minWidth) width = minWidth
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        if (params != null) {
            // Weights are zeroed and the height wraps its content, so only the computed width
            // sizes the window; assigning the attributes back applies the change.
            params.horizontalWeight = 0.0f
            params.verticalWeight = 0.0f
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = params
        }
    }

    fun show(
        ctx: Context,
        message: String,
        success: ((dialog: DialogInterface) -> Unit)? = null,
        failed: ((dialog: DialogInterface) -> Unit)? = null,
        dismiss: (() -> Unit)? = null,
    ) {
        val runOnUI = runOnUI@{
            dialog?.dismiss()
            // A themed builder is used only when DialogThemeHelper reports a Material theme on
            // ctx.
            val builder: AlertDialog.Builder = if (DialogThemeHelper.isMaterialThemeApplied(ctx)) {
                AlertDialog.Builder(
                    ctx,
                    DialogThemeHelper.getAlertDialogTheme()
                )
            } else {
                AlertDialog.Builder(ctx)
            }
            builder.setMessage(message).setCancelable(cancelable)
                .apply {
                    if (showPositiveButton) {
                        // An empty label is filled from the string resource named ok, then from
                        // the literal ok. The result is stored in the field, so later show() calls
                        // reuse it.
                        if (positiveText.isEmpty()) {
                            positiveText = DensityUtils.normalize(ActivityEt.getStringId(appResources, "ok"))
                        }
                        if (positiveText.isEmpty()) {
                            positiveText = "ok"
                        }
                        setPositiveButton(positiveText) { dialog, which ->
                            success?.invoke(dialog)
                        }
                    }
                    if (showNegativeButton) {
                        // This uses the same fallback chain as the positive label, with the name
                        // cancel.
                        if (negativeText.isEmpty()) {
                            negativeText =
                                DensityUtils.normalize(ActivityEt.getStringId(appResources, "cancel"))
                        }
                        if (negativeText.isEmpty()) {
                            negativeText = "cancel"
                        }
                        setNegativeButton(negativeText) { dialog, which ->
                            failed?.invoke(dialog)
                        }
                    }
                    // The dismiss callback also runs after a button press and when a later show()
                    // dismisses this dialog.
                    setOnDismissListener { dismiss?.invoke() }
                }
            dialog = builder.create()
            dialog?.show()
            if (widthRatio > 0 && minWidth > 0) {
                applyDialogWidth()
            }
        }
        // Off the main thread, the lambda is handed to ThreadUtils.runOnComputation instead of
        // running inline.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runOnUI()
        } else {
            ThreadUtils.runOnComputation {
                runOnUI.invoke()
            }
        }
    }
}
