/*
 * A base activity that shows a loading layout with a spinning image while the real content layout
 * inflates asynchronously into a FrameLayout inside it. onCreate sets the loading layout, looks up
 * its views by ID and calls initLoading, which starts both the inflation and the rotation
 * animator. When inflation ends, onContentReady receives the view. The subclass then calls
 * showLoadingView, which reveals the content, stops the spinner and hides the root's other
 * children, no sooner than 250 ms after onCreate.
 */
package com.tellador.customer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import com.aoaojao.app.global.R
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * contentLayoutId is inflated into the view with ID actualContentFL; loadingLayoutRes supplies
 * every view looked up by ID in onCreate.
 */
abstract class BaseLoadingActivity(
    @param:LayoutRes private val contentLayoutId: Int,
    @param: LayoutRes private val loadingLayoutRes: Int
) :
    BaseLifeCycleActivity() {

    private var animator: ObjectAnimator? = null

    /**
     * Called on the main thread from the AsyncLayoutInflater callback, after the view has been
     * added to contentLayout, with the bundle given to onCreate.
     */
    abstract fun onContentReady(contentView: View?, savedInstanceState: Bundle?)

    private var loadingText: TextView? = null
    private var backIcon: ImageView? = null
    private var toolbarLayout: ViewGroup? = null
    private var loadingImage: ImageView? = null
    var contentLayout: FrameLayout? = null
        private set

    /**
     * 是否需要处理通知栏高度
     */
    open fun shouldConsumeToolbarInset(): Boolean = false

    /**
     * Set at the end of onCreate; showLoadingView measures its 250 ms minimum from here.
     */
    private var startTime: Long = 0


    open fun onBeforeContentCreate(savedInstanceState: Bundle?) {}
    open fun onAfterContentCreate(savedInstanceState: Bundle?) {}

    fun showLoadingView() {
        if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        // Keeps the loading screen up for at least 250 ms. For example, a call made 100 ms after
        // onCreate waits 150 ms. The clamp covers time that passes between the two clock reads.
        if (System.currentTimeMillis() - startTime < 250) {
            val delay = 250L - (System.currentTimeMillis() - startTime)
            DelayHelper.runDelayed(if (delay < 0) 0 else delay) {
                contentLayout?.visibility = View.VISIBLE
                this.animator?.cancel()
                setContentChildrenVisible(false)
            }
        } else {
            contentLayout?.visibility = View.VISIBLE
            this.animator?.cancel()
            setContentChildrenVisible(false)
        }
    }

    fun setToolbarTopInset(top: Int){
        toolbarLayout?.run {
            // Only a positive inset moves the toolbar; 0, including a null inset mapped to 0 by
            // the caller, leaves the margin unchanged.
            if(top > 0){
                ViewUtil.setTopMargin(this,top)
            }
        }
    }

    /**
     * Final, so subclasses use the hooks: onBeforeContentCreate runs before super.onCreate, and
     * onAfterContentCreate runs after it but before any view is set.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        this.onBeforeContentCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        this.onAfterContentCreate(savedInstanceState)

        val inflater = layoutInflater
        setContentView(
            inflater.inflate(
                loadingLayoutRes, null, false
            )
        )

        loadingText = findViewById(R.id.loadingTextView)
        backIcon = findViewById(R.id.loadingBackIv)
        toolbarLayout = findViewById(R.id.loadingToolbarLayout)
        contentLayout = findViewById(R.id.actualContentFL)
        loadingImage = findViewById(R.id.loadingDr)
        this.rootLayout = findViewById(R.id.rootFrameLayout)
        this.startTime = System.currentTimeMillis()

        val view = findViewById<ViewGroup>(android.R.id.content)
        // The first child of android.R.id.content is the root of the loading layout just set;
        // inset handling and the async inflater's context come from it.
        initLoading(view!!.getChildAt(0), savedInstanceState)
    }


    override fun onDestroy() {
        this.animator?.cancel()
        this.setContentChildrenVisible(false)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        this.animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        this.animator?.resume()
    }

    /**
     * Pauses the spinner while its image is off-window and resumes it on reattach, on top of the
     * onPause and onResume calls.
     */
    class AnimatorAttachListener(private val animator: ObjectAnimator) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            animator.resume()
        }

        override fun onViewDetachedFromWindow(v: View) {
            animator.pause()
        }
    }

    /**
     * Holds setLoadingBackVisible calls made before onCreate, while backIcon is still null;
     * initLoading applies the value.
     */
    private var visible = false

    private fun initLoading(view: View, savedInstanceState: Bundle?) {
        // Inset handling runs only when the subclass opts in and the root fits system windows, and
        // only on API 21 or later.
        if (shouldConsumeToolbarInset() && ViewCompat.getFitsSystemWindows(view)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewUtil.listenInset(view){
                    top -> this.logInsetTop(top)
                    this.setToolbarTopInset(top ?: 0)
                }
                ViewUtilKt.hideSystemBars(view)
            }

        }
        backIcon?.visibility = if (visible) View.VISIBLE else View.GONE
        backIcon?.setOnClickListener {
            onBackPressed()
        }
        //延迟加载contentLayoutId
        try {
            // contentLayout is passed as parent for layout params. The callback clears it before
            // adding the view, so anything the loading layout placed there is replaced. If
            // starting the inflation throws, the error is printed and the spinner still starts.
            AsyncLayoutInflater(view.context)
                .inflate(
                    contentLayoutId,
                    contentLayout
                ) { inflateView, _, _ ->
                    contentLayout?.apply {
                        this.removeAllViews()
                        addView(inflateView)
                    }
                    onContentReady(inflateView, savedInstanceState)
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        //开启动画
        loadingImage?.setImageResource(R.mipmap.custom_loading)
        // One full turn every 400 ms, linear and endless, until showLoadingView or onDestroy
        // cancels it.
        this.animator =
            ObjectAnimator.ofFloat(loadingImage, View.ROTATION, 0f, 359f).apply {
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 400
                start()
            }
        loadingImage?.addOnAttachStateChangeListener(AnimatorAttachListener(animator!!))
    }

    private var rootLayout: FrameLayout? = null

    private fun logInsetTop(top: Int?) {
        val msg = "consumeToolbarInsetTop top =$top"
        println(msg)
    }

    /**
     * Shows or hides each direct child of rootLayout except actualContentFL; it is skipped when
     * rootLayout is null or the activity is destroyed.
     */
    private fun setContentChildrenVisible(visible: Boolean) {
        val parent = rootLayout ?: return
        if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        parent.children.forEach { view ->
            if (view.id != R.id.actualContentFL) {
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 设置这个返回按钮是否显示
     */
    fun setLoadingBackVisible(visible: Boolean) {
        this.visible = visible
        try {
            backIcon?.visibility = if (visible) View.VISIBLE else View.GONE
        } catch (e: Throwable) {

        }
    }

    fun setLoadingTextWhite() {
        loadingText?.setTextColor(Color.WHITE)
    }
}
