/*
 * A FrameLayout that runs the normal measure pass and then raises its own height to fit its
 * tallest counted child plus that child's top and bottom margins. A child that implements
 * ValueProvider supplies its height through value instead of its measured height. After that, the
 * child whose id matches keepViewId is measured again at the new height. Nothing is changed when
 * the base pass flags the height as too small.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tellador.customer.helper.ValueProvider
import com.aoaojao.app.global.R

class FixFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Id from the keepViewId attribute, or -1 when it is unset; -1 turns off the stretch step in
     * onMeasure.
     */
    private var keepViewId: Int

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.FixFrameLayout)
        keepViewId = a.getResourceId(R.styleable.FixFrameLayout_keepViewId, -1)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var s = 0
        var t = 0
        // Only adjust when the measured height was not flagged as too small
        if ((measuredHeightAndState and View.MEASURED_STATE_TOO_SMALL) == 0) {
            s = measuredHeight
            t = measuredHeight
            val e = childCount
            if (e > 0) {
                for (i in 0 until e) {
                    val child = getChildAt(i)
                    // Children are counted by FrameLayout's own rule: gone children are skipped
                    // unless measureAllChildren is set.
                    if (measureAllChildren || child.visibility != GONE) {
                        var cHeight = child.measuredHeight

                        if (child is ValueProvider) {
                            cHeight = child.value
                        }

                        // The cast requires each counted child to carry FrameLayout.LayoutParams,
                        // since margins are read from them.
                        val layoutParams = child.layoutParams as LayoutParams
                        val f = layoutParams.topMargin + layoutParams.bottomMargin
                        // Example: measured height 100, child value 120 with margins 10 and 10
                        // gives t = max(100, 140) = 140, so the layout grows to 140.
                        t = t.coerceAtLeast(cHeight + f)
                    }
                }
            }
            if (t > s) {
                setMeasuredDimension(measuredWidth, t)
            }

            // Stretch the kept view to the grown height
            if (e > 0) {
                for (i in 0 until e) {
                    val child = getChildAt(i)
                    // The -1 check matters because View.NO_ID is also -1, so a child without an id
                    // would otherwise match an unset keepViewId.
                    if (keepViewId != -1 && child.id == keepViewId) {
                        val lp = child.layoutParams
                        // The child is stretched only if it matches the parent in both directions
                        // and is still shorter than t; the width is kept as measured.
                        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && lp.height == ViewGroup.LayoutParams.MATCH_PARENT && child.measuredHeight < t) {
                            val h1 = View.MeasureSpec.makeMeasureSpec(t, View.MeasureSpec.EXACTLY)
                            child.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    child.measuredWidth,
                                    View.MeasureSpec.EXACTLY
                                ), h1
                            )
                        }
                        // Only the first child with the id is handled, whether or not it was
                        // measured again.
                        break
                    }

                }
            }

        }
    }
}
