/*
 * Collects view helpers: a translucent ripple foreground, show and hide shortcuts, hiding the
 * system bars, and attach and detach callbacks bound to a view. addAttachDetachListenerForView
 * keeps at most one AttachDetachListener per view by storing it in a view tag and replacing the
 * old listener on each call. It also uses the view tree's lifecycle, both to skip screens already
 * destroyed and to remove the listener on destroy.
 */
package com.tellador.customer.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.aoaojao.app.global.R

object ViewUtilKt {

    fun View.addRippleForView(color: Int, roundRadius: Float): Boolean {
        // The color's own alpha is replaced by 175 of 255 (about 69%); for example, opaque
        // 0xFF2196F3 becomes 0xAF2196F3.
        val fillColor = Color.argb(175, Color.red(color), Color.green(color), Color.blue(color))
        // View.foreground exists from API 23, so older devices get no ripple, and the false result
        // tells the caller so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = DrawableFactory.createRipple(fillColor, ColorDrawable(Color.TRANSPARENT)) { dr ->
                dr.cornerRadius = roundRadius
            }
            return true
        }
        return false
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideSystemBars(view: View) {
        // On API 30 and up, both bars are hidden and a swipe shows them for a while; older
        // versions only set layout flags that let content extend under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.run {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }


    fun addAttachDetachListenerForView(view: View, onAttach: (() -> Unit)?, onDetach: (() -> Unit)?) {
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
        // A destroyed lifecycle owner means the view's screen is gone, so no listener is added.
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        val removing = view.getTag(R.id.OnAttachStateChangeListener)
        if (removing is View.OnAttachStateChangeListener) {
            view.removeOnAttachStateChangeListener(removing)
        }
        val attachStateChangeListener = AttachDetachListener(onAttach, onDetach)
        view.addOnAttachStateChangeListener(attachStateChangeListener)
        view.setTag(R.id.OnAttachStateChangeListener, attachStateChangeListener)
        // The listener only reports later transitions, so a view already in a window gets onAttach
        // right away.
        if (view.isAttachedToWindow) {
            onAttach?.invoke()
        } else {
            // For a detached view, the listener and its tag are cleared when the lifecycle is
            // destroyed; with no lifecycle owner, nothing is registered.
            lifecycleOwner?.run {
                this.lifecycle.addObserver(OnDestroyLifeObserver {
                    view.removeOnAttachStateChangeListener(attachStateChangeListener)
                    view.setTag(R.id.OnAttachStateChangeListener, null)
                })
            }
        }
    }

    fun hideView(view: View){
        view.visibility = View.GONE
    }


    fun setVisibleIfNotEmpty(textView: TextView){
        textView.visibility = if(textView.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
