/*
 * Keeps one shared waiting dialog in a singleton. showLoading builds the dialog and its view on
 * first use, and later calls re-show the same dialog; every call then resizes and centers the
 * window. dismissLoading hides the dialog but keeps it, and reset also drops it so the next
 * showLoading builds a new one with the context it is given.
 */
package com.tellador.customer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

object LoadingDialog {
    /**
     * Created once and reused, so the context passed to the first showLoading after a reset stays
     * with the dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Content view of the dialog; dismissLoading and showLoading look up the text view through it.
     */
    private var loadingView: View? = null

    /**
     * 隐藏等待框
     */
    fun dismissLoading() {
        loadingView?.findViewById<TextView?>(R.id.textView)?.apply {
            try {
                (compoundDrawables[0] as? AnimationDrawable)?.let {
                    it.setVisible(false, false)
                    it.stop()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        dialog?.dismiss()
    }

    /**
     * Must be called before showing with a different context, otherwise the old dialog is reused.
     */
    fun reset(){
        dismissLoading()
        dialog=null
    }

    /**
     * 显示等待框
     */
    fun showLoading(context: Context) {
        // First call builds the text view, wraps it in a vertical container between two 22 dp
        // spacers, and creates and shows the dialog.
        if (dialog == null) {
            val textView = DensityUtils.createTextView(context, 15f, Color.WHITE).apply {
                text =AppEt.getStringOf(R.string.commiting)
                id = R.id.textView
                val commitingDr =
                    ContextCompat.getDrawable(context, R.drawable.dr_loading_animated_rotate)!!
                commitingDr.setBounds(
                    0, 0, DensityUtils.dp(
                        42f
                    ), DensityUtils.dp(
                        42f
                    )
                )
                setCompoundDrawables(null, commitingDr, null, null)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                gravity = Gravity.CENTER
            }
            loadingView = DensityUtils.createConfiguredContainer(context) { fra ->
                fra.orientation = LinearLayout.VERTICAL
                val ma = Color.parseColor("#7f000000")
                val bg = ColorDrawable(ma)
                fra.addView(
                    Space(context),
                    FrameLayout.LayoutParams(
                        1,
                        DensityUtils.dp(
                            22.0f
                        )
                    )
                )
                fra.addView(textView)
                fra.addView(
                    Space(context),
                    FrameLayout.LayoutParams(
                        1,
                        DensityUtils.dp(
                            22.0f
                        )
                    )
                )
                fra.background = bg
            }
            // The dialog is shown right after creation, so the window lookup below finds a window.
            dialog = AlertDialog.Builder(context).setView(loadingView).create()
            dialog?.show()
        } else if (!dialog!!.isShowing) {
            try {
                dialog?.show()
            } catch (e: Throwable) {
                e.printStackTrace()
                return
            }

        }
        // Applied on every call, including when the dialog is already showing, so width and
        // gravity are set each time.
        dialog!!.window!!.apply {
            attributes = attributes.apply {
                width = DensityUtils.dimen(R.dimen.waiting_dialog_width)
                height = WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            setBackgroundDrawable(DrawableFactory.createRoundedShape(0x00000000, 4f))
        }
        loadingView?.findViewById<TextView?>(R.id.textView)?.apply {
            try {
                (compoundDrawables[0] as? AnimationDrawable)?.let {
                    it.setVisible(true, false)
                    it.start()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
