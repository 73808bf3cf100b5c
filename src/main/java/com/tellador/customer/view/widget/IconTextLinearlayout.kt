/*
 * Horizontal LinearLayout that builds a single TextView child from its styled attributes: text,
 * color (main_text_color by default), pixel text size and an optional start-side icon with
 * padding. The attributes are read once in init. Afterwards setText and setTextSize only forward
 * to that child.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ConvertUtils

class IconTextLinearlayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * The only child view; it is created in init and never replaced.
     */
    private var textView: TextView
    private var icon: Drawable? = null
    /**
     * Initial text from the attribute; later setText calls update the TextView, not this field.
     */
    private var text: CharSequence? = null
    private var iconPadding = 0

    @ColorInt
    private var textColor = 0
    private var textSize = 0

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.IconTextLinearlayout
        )
        icon = ta.getDrawable(R.styleable.IconTextLinearlayout_icon)
        text = ta.getText(R.styleable.IconTextLinearlayout_android_text)
        textColor = ta.getColor(
            R.styleable.IconTextLinearlayout_android_textColor,
            ContextCompat.getColor(context, R.color.main_text_color)
        )
        // When android:textSize is absent, the size falls back to ConvertUtils.sp2px(12f).
        textSize = ta.getDimensionPixelSize(
            R.styleable.IconTextLinearlayout_android_textSize,
            ConvertUtils.sp2px(12f)
        )
        // Used only when an icon is present; defaults to 0.
        iconPadding = ta.getDimensionPixelSize(R.styleable.IconTextLinearlayout_icon_padding, 0)
        ta.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        textView = TextView(context)
        textView.let { tv ->
            tv.gravity = Gravity.CENTER
            // Pixel unit, because textSize already holds pixels from getDimensionPixelSize.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            tv.setTextColor(textColor)
            tv.text = text
            if (icon != null) {
                tv.compoundDrawablePadding = iconPadding
                // The relative variant places the icon at the start side, so it follows layout
                // direction.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon, null, null, null
                )
            }
            // Width wraps the text, and height fills the parent so the centered gravity aligns
            // vertically.
            addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setText(charSequence: CharSequence) {
        textView.text = charSequence
    }

    fun setTextSize(textSize: Float) {
        // The textSize property takes scaled pixels, unlike the pixel value applied in init.
        textView.textSize = textSize
    }
}
