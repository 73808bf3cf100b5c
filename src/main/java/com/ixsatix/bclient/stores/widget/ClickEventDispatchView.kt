/*
 * A view that forwards its own clicks to another view, named by the targetClickViewId attribute.
 * The target is looked up on attach and on each click until found, by searching each ancestor
 * ViewGroup in turn. The click is passed on only while the target is visible. Detaching drops the
 * target and resets the attempt count. Without XML attributes, no click listener is set and the id
 * stays at -99, so no lookup ever happens.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.aoaojao.app.global.R

class ClickEventDispatchView : View {

    /**
     * -99 marks "created without attributes"; a missing attribute yields -1, which still triggers
     * lookups.
     */
    private var targetViewId = -99
    private  var targetView: View? = null
    private var clickCount = 0

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ClickEventDispatchView)
            targetViewId = ta.getResourceId(R.styleable.ClickEventDispatchView_targetClickViewId, -1)
            ta.recycle()

            setOnClickListener {
                onTargetClick(it)
            }

            isClickable = true
        }
    }

    private fun onTargetClick(view: View) {
        updateTarget()
        // Inside apply, performClick runs on the found target, not on this view.
        targetView?.takeIf {
            it.visibility == VISIBLE
        }?.apply {
            performClick()
        }
    }

    private fun updateTarget() {

        // After more than ten updates (attach plus clicks) without finding the target, lookups
        // stop and this view becomes unclickable.
        if (targetView == null && clickCount > 10) {
            isClickable = false
            return
        }

        // Finding the target re-enables clicks after any earlier lookup.
        if (targetViewId != -99 && targetView == null) {
            targetView = findTargetView()
            targetView?.let {
                isClickable = true
            }
        }

        ++clickCount
    }

    private fun findTargetView(): View? {
        var p = parent

        // The nearest ancestor whose subtree holds the id wins, so nearer branches are searched
        // before farther ones.
        while (p is ViewGroup) {
            val pg = p as ViewGroup
            val targetView = pg.findViewById<View>(targetViewId)
            if (targetView != null) {
                return targetView
            }
            p = pg.parent
        }

        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTarget()
    }

    /**
     * Resetting the count lets a reattached view retry its lookups from zero.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        targetView = null
        clickCount = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
