/*
 * Wraps a title-less Dialog and fills in a custom layout by view id. setLayout or setContentView
 * must come first: setText, setClickListener and the show*Button calls look views up in
 * contentView and do nothing while it is null or the id is missing. Setters return the builder for
 * chaining; create builds the dialog without showing it, and show and dismiss act on the same
 * public dialog.
 */
package com.tellador.customer.util

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.aoaojao.app.global.R

/**
 * 自定义布局的对话框: 设置布局后按 id 设置文字和点击事件
 * 提示框布局 dialog_base 默认只显示确定按钮, 需要取消按钮时调用 showCancelButton
 */
class DialogBuilder(ctx: Context?) {

    /**
     * Throws IllegalArgumentException when null is passed, so a missing context fails at
     * construction.
     */
    private val context: Context = requireNotNull(ctx)

    val dialog = Dialog(context).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    private var contentView: View? = null

    fun setContentView(view: View): DialogBuilder {
        contentView = view
        // 取消按钮默认隐藏, 调用 showCancelButton 后才显示
        view.findViewById<View>(R.id.dialog_base_cancel)?.visibility = View.GONE
        dialog.setContentView(view)
        return this
    }

    fun setLayout(@LayoutRes layoutRes: Int): DialogBuilder {
        // Inflating with a null parent means the root view's own layout_ attributes are not
        // applied.
        return setContentView(LayoutInflater.from(context).inflate(layoutRes, null))
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int) = setLayout(layoutRes)

    fun setContentLayout(@LayoutRes layoutRes: Int) = setLayout(layoutRes)

    fun setText(@IdRes viewId: Int, text: CharSequence?): DialogBuilder {
        // Null text empties the TextView; a missing id leaves everything unchanged.
        contentView?.findViewById<TextView>(viewId)?.text = text
        return this
    }

    fun setTextOf(@IdRes viewId: Int, text: CharSequence?) = setText(viewId, text)

    private fun showView(@IdRes viewId: Int): DialogBuilder {
        contentView?.findViewById<View>(viewId)?.visibility = View.VISIBLE
        return this
    }

    /** 显示确定按钮 */
    fun showConfirmButton() = showView(R.id.dialog_base_confirm)

    /**
     * asConfirmButton, applyConfirmStyle, styleConfirm, confirmDone and setContentStyle all only
     * make the confirm button visible.
     */
    fun asConfirmButton() = showConfirmButton()

    fun applyConfirmStyle() = showConfirmButton()

    fun styleConfirm() = showConfirmButton()

    fun confirmDone() = showConfirmButton()

    fun setContentStyle() = showConfirmButton()

    /** 显示取消按钮 */
    fun showCancelButton() = showView(R.id.dialog_base_cancel)

    /**
     * asCancelButton through setButtonStyle all only make the cancel button visible, undoing the
     * hiding done in setContentView.
     */
    fun asCancelButton() = showCancelButton()

    fun applyCancelStyle() = showCancelButton()

    fun styleCancel() = showCancelButton()

    fun cancelDone() = showCancelButton()

    fun setButtonStyle() = showCancelButton()

    fun setClickListener(@IdRes viewId: Int, listener: View.OnClickListener): DialogBuilder {
        // A listener set here does not close the dialog by itself; call dismiss inside it when the
        // button should close.
        contentView?.findViewById<View>(viewId)?.setOnClickListener(listener)
        return this
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener) =
        setClickListener(viewId, listener)

    fun setButtonClick(@IdRes viewId: Int, listener: View.OnClickListener) =
        setClickListener(viewId, listener)

    fun setClick(@IdRes viewId: Int, listener: View.OnClickListener) =
        setClickListener(viewId, listener)

    fun setCancelable(cancelable: Boolean): DialogBuilder {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setOutsideTouchable(touchable: Boolean): DialogBuilder {
        dialog.setCanceledOnTouchOutside(touchable)
        return this
    }

    fun setFocusable(focusable: Boolean): DialogBuilder {
        // FLAG_NOT_FOCUSABLE stops the window from taking input focus, such as keyboard input;
        // nothing happens while the dialog has no window.
        if (focusable) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        return this
    }

    fun setBackgroundDrawable(drawable: Drawable?): DialogBuilder {
        dialog.window?.setBackgroundDrawable(drawable)
        return this
    }

    /** 创建对话框(不显示) */
    fun create(): DialogBuilder {
        // Builds the window content without showing it, so views can be changed before show; build
        // and setDefaults do the same.
        dialog.create()
        return this
    }

    fun build() = create()

    fun setDefaults() = create()

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
