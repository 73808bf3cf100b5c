/*
 * A MaterialTextView whose background is built from attributes. With a positive roundRadius it
 * gets a rounded shape, bordered when strokeColor is not white and wrapped in a dark-gray ripple
 * on API 21 and later. Otherwise it gets a plain solid color. setEnabled(false) tints the saved
 * rounded background with disableColorTint, and setEnabled(true) builds it again.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textview.MaterialTextView
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.aoaojao.app.global.R

class RoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {
    var roundRadius = 0f
    var appSolidColor = Color.WHITE

    /**
     * White means no stroke: applyRoundBackground adds a border only when this color differs from
     * white.
     */
    var appStrokeColor = Color.WHITE

    var disableColorTint = Color.LTGRAY

    /**
     * The background last built by applyRoundBackground. The disabled state tints this drawable,
     * not whatever background is currently set.
     */
    private var backgroundDrawable: Drawable? = null

    init {
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
            roundRadius = a.getDimension(
                R.styleable.RoundTextView_roundRadius,
                roundRadius
            )

            this.appSolidColor = a.getColor(
                R.styleable.RoundTextView_solidColor,
                appSolidColor
            )

            this.appStrokeColor = a.getColor(
                R.styleable.RoundTextView_strokeColor,
                appStrokeColor
            )

            a.recycle()
        }
        if (roundRadius > 0) {
            applyRoundBackground()
        } else {
            setBackgroundColor(appSolidColor)
        }
    }

    private fun applyRoundBackground() {
        if (roundRadius > 0) {
            val shape = (if (appStrokeColor != Color.WHITE) {
                DrawableFactory.createStrokedRoundedShape(appSolidColor, appStrokeColor, roundRadius)
            } else {
                DrawableFactory.createRoundedShapeNoContext(appSolidColor, Color.WHITE.toFloat())
            })
            // The radius is set again on whichever shape was returned, so both branches end up
            // with roundRadius corners.
            shape.cornerRadius = roundRadius
            var drawable: Drawable = shape
            if (Build.VERSION.SDK_INT >= 21) {
                // The ripple mask has the same rounded shape, which keeps the press effect inside
                // the corners.
                val mask: Drawable = DrawableFactory.createRoundedShapeNoContext(
                    0xAF000000.toInt(),
                    roundRadius
                )
                drawable = RippleDrawable(
                    ColorStateList.valueOf(Color.DKGRAY), drawable, mask
                )
            }
            background = drawable
            backgroundDrawable = background
        }
    }

    fun refreshBackground() {
        applyRoundBackground()
    }

    /**
     * 按钮置灰
     */
    fun setDisableBackGround(disableColor: Int) {
        // Stored so later setEnabled(false) calls reuse this color. If no rounded background was
        // built, only the color is stored and the background stays as it is.
        disableColorTint = disableColor
        backgroundDrawable?.let {
            val mask: Drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(mask, disableColor)
            background = mask
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            // With a positive roundRadius, new drawables are built here, so no disabled tint
            // carries over.
            refreshBackground()
        } else {
            setDisableBackGround(disableColorTint)
        }
    }
}
