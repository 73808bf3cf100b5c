/*
 * Draws a circular progress gauge: a grey track ring, a colored arc starting at the left point, a
 * small square and icon at the arc's end, and a percent figure with a hint line above it.
 * setProgress stores the value as degrees and calls invalidate. onDraw copies the measured size
 * into viewWidth and viewHeight, and every helper reads them through getCenter. Drawing order
 * matters: drawTrackCircle sets the stroke width that drawArc reuses, and drawHead leaves the
 * shared ringPaint in fill mode for the next frame to reset.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DimenUtils
import com.aoaojao.app.global.R

class ProgressTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Progress in degrees, not percent: 360 is a full ring.
     */
    private var dismiss = 0
    private var ringWidth =
        DimenUtils.dpToPx(AppEt.getContext(), 6f)
    private var ringColor =
        Color.parseColor("#FFFF2B6D")
    private var trackColor =
        Color.parseColor("#ECECEC")
    private val arcRect = RectF()
    private val icon_Radius: Float
    private val textBounds = Rect()
    private lateinit var ringPaint: Paint
    private lateinit var shadowPaint: Paint
    private var iconDrawable: Drawable? =
        null
    private lateinit var textPaint: TextPaint
    private var hintText: String
    /**
     * A 6dp inset kept between the view edge and the ring on both axes, returned by getXOffset and
     * getYOffset.
     */
    private val dismissPadding: Int

    init {
        icon_Radius =
            DimenUtils.dpToPxDefault(9f)
        setWillNotDraw(false)
        //画笔
        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        shadowPaint.setColor(Color.parseColor("#FFFF2B6D"))
        shadowPaint.setStyle(Paint.Style.FILL)
        iconDrawable =
            ContextCompat.getDrawable(getContext(), R.drawable.ic_red_shadow_bg)

        textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        hintText =
            DensityUtils.getString(R.string.cleared_str)
        dismissPadding =
            DensityUtils.dpToPx(6f)
    }


    private fun drawHead(canvas: Canvas, dismissDegree: Int) {
        // Radius along the horizontal axis. The marker uses it on both axes, so it matches the arc
        // exactly only when width equals height.
        val headX =
            getCenter(true) - ringWidth - getXOffset()
        val radians = Math.toRadians(dismissDegree.toDouble())
        val cos = Math.cos(radians)
        // Angle 0 places the marker at the left point (cx - r, cy) and angle 90 at the top (cx, cy
        // - r), following the arc, which starts at -180 and sweeps clockwise.
        val x = (getCenter(true) - cos * headX).toFloat()
        val sin = Math.sin(radians)
        val y = (getCenter(false) - sin * headX).toFloat()
        val nodeWidthHeight =
            DimenUtils.dpToPx(getContext(), 6f)
        val rect = RectF(
            x - nodeWidthHeight,
            y - nodeWidthHeight,
            x + nodeWidthHeight,
            y + nodeWidthHeight
        )
        //画笔
        ringPaint.setColor(Color.YELLOW)
        // Leaves ringPaint in FILL mode; drawTrackCircle switches it back to STROKE at the start
        // of the next draw.
        ringPaint.setStyle(Paint.Style.FILL)
        canvas.drawRect(rect, ringPaint)
        val l = (x - icon_Radius).toInt()
        val t = (y - icon_Radius).toInt()
        val r = (x + icon_Radius).toInt()
        val b = (y + icon_Radius).toInt()
        if (iconDrawable != null) {
            iconDrawable!!.setBounds(l, t, r, b)
        }
        if (iconDrawable != null) {
            iconDrawable!!.draw(canvas)
        }
    }

    private fun drawArc(canvas: Canvas, dismissDegree: Int) {
        //线
        ringPaint.setStyle(Paint.Style.STROKE)
        ringPaint.setColor(ringColor)
        ringPaint.setStrokeCap(Paint.Cap.ROUND)
        //画圆
        val arcLeft = ringWidth + getXOffset()
        val arcTop: Float = arcLeft
        val arcRight = (viewWidth - arcLeft)
        val arcBottom = (viewHeight - arcTop)
        arcRect[arcLeft, arcTop, arcRight] = arcBottom
        // -180 is the left point, and Android angles grow clockwise, so a positive sweep runs up
        // over the top. The stroke width is the one set in drawTrackCircle.
        canvas.drawArc(arcRect, -180f, dismissDegree.toFloat(), false, ringPaint)
    }

    private fun drawTrackCircle(canvas: Canvas, color: Int) {
        //宽度
        ringPaint.setColor(color)
        ringPaint.setStyle(Paint.Style.STROKE)
        ringPaint.setStrokeWidth(ringWidth)
        // Takes the smaller inset half-size so the whole ring fits inside a view that is not
        // square.
        val radius = minOf(
            (getCenter(true) - ringWidth - getXOffset()),
            (getCenter(false) - ringWidth - getYOffset())
        )
        canvas.drawCircle(getCenter(true), getCenter(false), radius, ringPaint)
    }

    private fun drawPercentText(canvas: Canvas) {
        val degree: Float = this.dismiss % 360f
        // A positive multiple of 360 shows 100% instead of 0%. Examples: 180 gives 50%, 450 wraps
        // to 90 and gives 25%, and 720 gives 100%.
        val lastDegree = if (this.dismiss > 0 && degree == 0f) 360f else degree
        val realProgress = (lastDegree / 360f * 100).toInt()

        textPaint.color =
            DensityUtils.getColor(R.color.main_text_color)
        textPaint.textSize = DimenUtils.spToPx(25f)
        textPaint.isFakeBoldText = true
        val text = "$realProgress%"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val fontMetrics =
            this.fontMetrics
        textPaint.getFontMetrics(fontMetrics)
        // ascent is negative, so subtracting it puts the top of the glyphs at the vertical center
        // and the percent text hangs below it.
        val baseLineY: Float =
            (viewHeight / 2.0f - fontMetrics.ascent)
        //画百分比
        canvas.drawText(text, getCenter(true), baseLineY, textPaint)

        textPaint.color = Color.parseColor("#999999")
        textPaint.textSize = DimenUtils.spToPx(14f)
        textPaint.isFakeBoldText = false
        // The hint sits above the percent text, raised by the percent text's bound height plus
        // 9dp.
        canvas.drawText(
            hintText,
            getCenter(true),
            baseLineY - textBounds.height() - DimenUtils.dpToPx(
                getContext(),
                9f
            ), textPaint
        )
    }

    /**
     * Shared across draws; getFontMetrics fills it again each time the percent text is drawn.
     */
    private val fontMetrics = Paint.FontMetrics()

    private fun getCenter(isWidth: Boolean): Float {
        val max = if (isWidth) viewWidth else viewHeight
        return max / 2.0f
    }

    private fun getXOffset(): Int {
        return dismissPadding
    }

    private fun getYOffset(): Int {
        return dismissPadding
    }

    fun setProgress(progress: Int) {
        this.dismiss = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Refreshed on every draw because the helpers read size only through these fields.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            drawTrackCircle(canvas, trackColor)
            drawArc(canvas, dismiss)
            drawHead(canvas, dismiss)
            drawPercentText(canvas)
        }
    }
}
