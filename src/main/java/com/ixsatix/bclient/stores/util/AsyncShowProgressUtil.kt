/*
 * Overlays a progress bar on an activity's content view, inflating its layout asynchronously and
 * toggling its visibility. attachToActivity must come first. It registers a destroy observer that
 * removes the view, and it posts the inflation to the content view's queue. Until inflation
 * finishes, showProgress only records the latest requested state in pendingShow, which is replayed
 * once the view is attached.
 */
package com.ixsatix.bclient.stores.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt.isMainThread
import com.aoaojao.app.global.R

/**
 * 异步显示progressbar
 */
class AsyncShowProgressUtil {
    private var progressView: View? = null

    /**
     * 进度条附加
     */
    private var progressAttached: Boolean = false

    /**
     * 上次开始显示进度条的时间
     */
    private var lastShowTime: Long = 0

    /**
     * 未完成的被显示信息
     */
    private var pendingShow = false

    private fun scheduleInflate(activity: Activity, view: ViewGroup, util: AsyncShowProgressUtil) {
        ThreadUtils2.runOnMainThread {
            AsyncLayoutInflater(activity).inflate(
                R.layout.view_progressbar,
                view
            ) { inflated, resid, v ->
                inflated.visibility = View.INVISIBLE
                progressView = inflated
                // The inflated view fills its parent (-1 is MATCH_PARENT). progressAttached
                // becomes true only here, inside the inflation callback.
                val params = FrameLayout.LayoutParams(-1, -1)
                v?.addView(inflated, params)
                progressAttached = true
                if (pendingShow) {
                    showProgress(true)
                }
            }
        }
    }

    private fun removeProgressView() {
        progressView?.visibility = View.INVISIBLE
        (progressView?.parent as? ViewManager)?.removeView(progressView)
    }

    fun attachToActivity(activity: Activity) {
        if (progressAttached) return
        // The cast throws if the activity is not an AppCompatActivity.
        activity as AppCompatActivity
        val lifecycle: Lifecycle = activity.lifecycle
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeProgressView()
                activity.lifecycle.removeObserver(this)
            }
        })
        val content =
            activity.window.decorView.findViewById<View?>(android.R.id.content)
        if (content is ViewGroup) {
            content.post {
                scheduleInflate(activity, content, this)
            }
        }
    }

    fun showProgress(show: Boolean) {
        if (progressAttached) {
            val visible = if (show) View.VISIBLE else View.INVISIBLE
            if (show) {
                lastShowTime = System.currentTimeMillis()
            } else {
                //已经显示时间太短，执行延迟操作，否则部分用户感觉页面“闪动”
                val shownTime = System.currentTimeMillis() - lastShowTime
                lastShowTime = 0
                // A hide that comes less than 500 ms after the last show is postponed by 200 ms.
                // For example, shown at t=0 and hidden at t=300, the bar disappears at about
                // t=500.
                if (shownTime < 500) {
                    progressView?.postDelayed({
                        progressView?.visibility = visible
                    }, 200L)
                    return
                }
            }
            // Off the main thread, the visibility change is posted to the view's own queue.
            if (isMainThread()) {
                progressView?.visibility = visible
            } else {
                progressView?.post {
                    progressView?.visibility = visible
                }
            }

        } else {
            // Before attachment only the last value is kept, so a show followed by a hide leaves
            // nothing to replay.
            pendingShow = show
        }
    }
}
