/*
 * Shows a loading layout while a subclass's content layout is inflated into a frame inside the
 * parent layout, then hands the inflated view to onContentViewCreated. The final onViewCreated
 * records the start time, applies back-button visibility and optional insets and top margin, calls
 * onViewReady, and then inflates the content either with AsyncLayoutInflater or in a runnable
 * posted to the view. Subclasses call dismissLoading later to reveal the content frame and hide
 * the loading layout, after a delay worked out from the time since onViewCreated.
 * setLoadingBackVisible only takes effect if called before onViewCreated.
 */
package com.tellador.customer

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ExoPlayerConfig
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.hideSystemBars
import com.tellador.customer.view.widget.LoadingSurfaceView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseLoadingFragment(
    @LayoutRes private val contentLayoutId: Int,
    private val parentLayoutId: Int
) : Fragment(parentLayoutId) {
    /**
     * Looked up in onViewCreated; start() is called on it when loading is dismissed.
     */
    private var surfaceLoadingView: LoadingSurfaceView? = null
    /**
     * Frame that receives the inflated content layout; dismissLoading makes it visible.
     */
    private var actualContentFrame: FrameLayout? = null
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Read only in onViewCreated to choose between VISIBLE and GONE for the back icon.
     */
    private var loadingBackVisible = false
    /**
     * Set in onViewCreated and read by dismissLoading to work out how long loading has been shown.
     */
    private var loadStartTime = 0L
    /**
     * Uses the module's default loading layout as the parent, so the content frame and loading
     * views come from it.
     */
    constructor(contentLayoutId: Int) : this(
        contentLayoutId,
        R.layout.fragment_sm_video_base_loading_layout
    )

    /**
     * 设置返回按钮是否可见，默认不可见
     */
    fun setLoadingBackVisible(visible:Boolean) {
        loadingBackVisible = visible
    }

    /**
     * 隐藏加载内容
     */
    fun dismissLoading() {
        // Returns without doing anything when there is no view lifecycle, e.g. before
        // onViewCreated or after the view is destroyed.
        viewLifecycleOwnerLiveData.value ?: return
        val actionTime = System.currentTimeMillis() - loadStartTime
        lifecycleScope.launch {
            // Elapsed 300 ms gives a 300 ms delay, 800 ms is capped to 500 ms, and anything over
            // 1000 ms gives no delay.
            val delayTime = if (actionTime > 1000L) 0L else actionTime.coerceAtMost(500L)
            if (delayTime > 0L) {
                delay(delayTime)
            }
            actualContentFrame?.visibility = View.VISIBLE
            loadingAnimator?.cancel()
            surfaceLoadingView?.start()
            // Runs inside the coroutine after the delay, so the loading layout stays on screen for
            // the whole wait.
            hideLoadingLayout()
        }
    }

    override fun onDestroy() {
        loadingAnimator?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        surfaceLoadingView?.start()
        loadingAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        surfaceLoadingView?.stop()
        loadingAnimator?.resume()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the start of the loading phase that dismissLoading measures against.
        loadStartTime = System.currentTimeMillis()
        actualContentFrame = view.findViewById(R.id.actualContentFL)
        if (hasInsetsListener()) {
            ViewUtil.listenInset(view) { }
            view.hideSystemBars()
        }
        view.findViewById<View>(R.id.loadingBackIv)?.visibility =
            if (loadingBackVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (usesTopMargin()) {
            val topMargin = ExoPlayerConfig.radius
            if (topMargin > 0) {
                // Throws if the parent layout has no loadingToolbarLayout while usesTopMargin is
                // true and the radius is positive.
                val loadToolbar = view.findViewById<View>(R.id.loadingToolbarLayout)!!
                val layoutParams = loadToolbar.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMargin
                loadToolbar.layoutParams = layoutParams
            }
        }
        // Called before content inflation starts, so only the parent layout's views exist at this
        // point.
        onViewReady(view, savedInstanceState)
        val layout = actualContentFrame
        surfaceLoadingView = view.findViewById(R.id.surfaceLoading)
        fun inflateProcess() {
            // The async callback only attaches the result if the fragment still shows the same
            // root view, so a view recreated in the meantime is left untouched.
            if (shouldInflateAsync()) {
                AsyncLayoutInflater(view.context).inflate(
                    contentLayoutId,
                    layout
                ) { inflateView, _, _ ->
                    layout?.takeIf { this@BaseLoadingFragment.view === view }?.let {
                        it.removeAllViews()
                        it.addView(inflateView)
                        onContentViewCreated(inflateView, savedInstanceState)
                    }
                }
            } else {
                // Posting defers inflation until after this frame; the isAdded and isDetached
                // check skips it if the fragment has left in the meantime.
                view.post {
                    try {
                        if (isAdded && !isDetached) {
                            layout?.let {
                                val inflateView = layoutInflater.inflate(contentLayoutId, it, false)
                                it.removeAllViews()
                                it.addView(inflateView)
                                onContentViewCreated(inflateView, savedInstanceState)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // If starting inflation throws, it is tried once more and a second failure is only
        // printed.
        try {
            inflateProcess()
        } catch (e: Throwable) {
            try {
                inflateProcess()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 是否监听内嵌键盘、内嵌导航栏等
     */
    open fun hasInsetsListener() = false

    /**
     * 是否添加TopMargin
     */
    open fun usesTopMargin() = false

    /**
     * 是否异步inflate视图
     */
    open fun shouldInflateAsync() = true

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {
    }

    fun hideToolbarLayout() {
        // Does nothing when the fragment currently has no view.
        view ?: return
        view?.findViewById<View>(R.id.loadingToolbarLayout)?.visibility = View.GONE
    }

    private fun hideLoadingLayout() {
        viewLifecycleOwnerLiveData.value ?: return
        // Safe to require here because the lifecycle check above returned early when no view
        // exists.
        val view = requireView()
        view.findViewById<View>(R.id.loadingLayout)!!.visibility = View.GONE
    }

    /**
     * 内容已经预先inflate完成，允许做其他处理
     */
    abstract fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?)
}
