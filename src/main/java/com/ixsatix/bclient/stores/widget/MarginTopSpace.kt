/*
 * An invisible spacer that sets its own top margin so that a block of content sits centered in the
 * screen space between a target view's top edge and the bottom of the screen. The block's height
 * is the larger of the reference view's height and this spacer's height, plus extHeight. Both
 * views are found by id by searching outward through the ancestors. The margin is worked out again
 * after inflation, on attach, on window focus, on requestUpdate, and whenever the reference view
 * lays out. Lookups are limited by a retry counter.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.util.LayoutChangeListener
import com.aoaojao.app.global.R

class MarginTopSpace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var targetClickView: View? = null
    private var aliView: View? = null
    /**
     * Counts calls to updateTargets. Once the count passes 20, lookups stop and the view is made
     * non-clickable. onDetachedFromWindow resets it to 0.
     */
    private var retryCount = 0
    /**
     * -99 means no id was given. When attributes are present, an unset attribute yields -1
     * instead.
     */
    private var targetClickViewId = -99
    private var aliViewId = -99
    private val location = IntArray(2)
    /**
     * Extra height from the extHeight dimension attribute. It is subtracted together with the
     * content height before the space is halved.
     */
    private var extHeight = 0.0f

    init {
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.MarginTopSpace)
            targetClickViewId =
                a.getResourceId(R.styleable.MarginTopSpace_targetClickViewId, -1)
            aliViewId =
                a.getResourceId(R.styleable.MarginTopSpace_aliViewId, -1)
            extHeight =
                a.getDimension(R.styleable.MarginTopSpace_extHeight, extHeight)
            a.recycle()
        }
        if (targetClickViewId != -99 || aliViewId != -99) {
            updateTargets()
        }

        // INVISIBLE still takes up layout space, so the margin keeps its effect while the spacer
        // itself is not drawn. In the layout editor it stays visible.
        if (!isInEditMode && visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
        }

        findAncestorView(aliViewId)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMarginTop()
        }

        updateMarginTop()
    }

    private fun updateTargets() {
        if (retryCount > 20) {
            isClickable = false
            return
        }
        if (targetClickViewId != -99 && targetClickView == null) {
            targetClickView =
                findAncestorView(
                    targetClickViewId
                )
        }
        if (aliViewId != -99 && aliView == null) {
            aliView =
                findAncestorView(
                    aliViewId
                )
        }
        retryCount++
    }

    /**
     * Searches each ancestor's whole subtree, nearest first, so siblings and cousins can match as
     * well as ancestors. The first match is returned.
     */
    private fun findAncestorView(id: Int): View? {
        var p = parent
        while (p is ViewGroup) {
            val v = p.findViewById<View>(id)
            if (v != null) {
                return v
            }
            p = p.parent
        }
        // The loop stops at the first parent that is not a ViewGroup. That last parent is returned
        // only if it is itself a View carrying the id.
        if (p is View && p.id == id) {
            return p
        }
        return null
    }

    /**
     * Follows the three spec modes: UNSPECIFIED keeps the suggested size, AT_MOST caps it at the
     * spec size, and EXACTLY takes the spec size.
     */
    private fun resolveMeasuredSize(size: Int, measureSpec: Int): Int {
        var result = size
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.UNSPECIFIED -> result = size
            MeasureSpec.AT_MOST -> {
                result = size.coerceAtMost(specSize)
            }
            MeasureSpec.EXACTLY -> result = specSize
        }
        return result
    }

    private fun updateMarginTop() {
        updateTargets()
        val click = targetClickView
        val ali = aliView
        // If either view is still missing, another lookup is posted to the message queue and the
        // margin is left unchanged.
        if (click == null || ali == null) {
            post { updateTargets() }
            return
        }
        click.getLocationOnScreen(location)
        val y = location[1]
        // Space below the target's top edge: the app screen height minus the target's on-screen y.
        // The layout editor uses a fixed 1920.
        var h = if (isInEditMode) 1920 else ScreenUtils.getAppScreenHeight()
        h -= y

        var mh = ali.let {
            it.measuredHeight
        }
        // If the reference view has not been measured yet, a layout listener is attached that runs
        // this method again later.
        if (mh <= 0 && !isInEditMode) {
            attachLayoutListener(aliView)
            return
        }
        if (isInEditMode && mh <= 0) {
            mh = 60
        }

        val ch = maxOf(mh, this.measuredHeight)
        // Example: h = 1920 - 400 = 1520, ch = 200, extHeight 20 gives top = (1520 - 200 - 20) / 2
        // = 650. A zero or negative result sets the margin to 0.
        val top = (h - ch - extHeight.toInt()) / 2
        if (top > 0) {
            ViewUtil.setTopMargin(this, top)
        } else {
            ViewUtil.setTopMargin(this, 0)
        }
    }

    private fun attachLayoutListener(view: View?) {
        if (view == null) {
            return
        }
        val listenerTag = R.id.layoutChangeListener
        // The listener is stored as a view tag, so repeated calls reuse one instance. When it
        // already exists, it is removed and added again on the main thread, which keeps it
        // registered only once.
        val existing = view.getTag(listenerTag) as? LayoutChangeListener
        if (existing == null) {
            val listener = LayoutChangeListener {
                view.post {
                    updateMarginTop()
                }
            }
            view.addOnLayoutChangeListener(listener)
            view.setTag(listenerTag, listener)
        } else {
            ThreadUtils2.runOnMain {
                view.removeOnLayoutChangeListener(existing)
                view.addOnLayoutChangeListener(existing)
            }
        }
    }

    fun requestUpdate(){
        updateMarginTop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTargets()
        updateMarginTop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the target is cleared, so it is looked up again after the view is attached again;
        // aliView stays cached.
        this.targetClickView = null
        this.retryCount = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateMarginTop()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveMeasuredSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveMeasuredSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            updateMarginTop()
        }
    }
}
