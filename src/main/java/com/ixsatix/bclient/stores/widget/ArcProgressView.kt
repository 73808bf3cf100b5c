/*
 * Draws a dark rounded backdrop that fills the view. Centred in a 50dp square, it adds a faint
 * ring and a filled pie wedge that grows clockwise from the top as percent rises. Setting percent
 * calls postInvalidate, so it may be set from any thread. The view draws on a software layer, and
 * the wedge paint uses SRC mode, so it replaces the pixels under it instead of blending with them.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

class ArcProgressView : View {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val srcPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val arcRect = RectF()

    /**
     * The sweep is 3.6 degrees per unit, so 25 draws 90° and 100 a full circle; values are not
     * clamped.
     */
    var percent: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    constructor(context: Context):this(context, null) {
    }

    constructor(context: Context, attributeSet: AttributeSet?):this(context, attributeSet, 0) {
    }

    constructor(context:Context, attributeSet: AttributeSet?, style: Int):super(context, attributeSet, style) {
        setWillNotDraw(false)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DensityUtils.dp(4f).toFloat()
        // onDraw overwrites strokePaint's style and colour on every pass, so these settings only
        // last until the first draw.
        strokePaint.color = Color.parseColor("#00000000")

        clearPaint.style = Paint.Style.FILL
        clearPaint.color = Color.TRANSPARENT
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        srcPaint.style = Paint.Style.FILL
        srcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        srcPaint.color = Color.parseColor("#2ffafafa")
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width
        val h = height

        val aWidth = DensityUtils.dp(50f)
        val aHeight = DensityUtils.dp(50f)

        // Centres the square, e.g. a 200px-wide view with a 150px square gives a left edge of
        // 25px.
        val aLeft = (w-aWidth)*0.5f
        val aTop = (h-aHeight)*0.5f

        strokePaint.style = Paint.Style.FILL
        strokePaint.color = Color.parseColor("#ad000000")
        val rx = DensityUtils.dp(8f).toFloat()
        // The float-coordinate drawRoundRect overload exists only from API 21; older versions pass
        // the bounds through arcRect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0f, 0f, w.toFloat(), h.toFloat(), rx, rx, strokePaint)
        } else {
            arcRect.set(0f, 0f, w.toFloat(), h.toFloat())
            canvas.drawRoundRect(arcRect, rx, rx, strokePaint)
        }

        val aRight = aLeft+aWidth
        val aBottom = aTop+aHeight

        arcRect.set(aLeft, aTop, aRight, aBottom)
        // Insets by half the 4dp stroke width, so the ring's stroke stays inside the square.
        arcRect.inset(DensityUtils.dp(4f)*0.5f, DensityUtils.dp(4f)*0.5f)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.parseColor("#1a000000")
        canvas.drawArc(arcRect, 0f, 360f, false, strokePaint)

        arcRect.set(aLeft, aTop, aRight, aBottom)
        // The wedge uses the full, uninset square, with useCenter true, so it reaches the centre.
        canvas.drawArc(arcRect, -90f, 3.6f*percent, true, srcPaint)
    }
}
