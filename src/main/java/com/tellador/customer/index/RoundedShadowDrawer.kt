/*
 * Builds a two-layer background: a MaterialShapeDrawable that draws only a shadow, with a
 * GradientDrawable on top that has the same corner radius and supplies the color. The view's
 * parent stops clipping its children, either now or once the view is attached.
 */
package com.tellador.customer.index

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 给任意 View 设置「圆角 + 可配置投影」背景的通用工具。
 */
object RoundedShadowDrawer {

    /**
     * 给 [view] 应用一个"圆角渐变背景 + MateirialShape阴影"。
     *
     * @param view 需作为容器的 View
     * @param radius 圆角半径 px
     * @param colors 渐变起止色；单色传 intArrayOf(color)
     * @param shadowColor 投影色
     * @param onDrawable 用于自定义 GradientDrawable（如运行时调整 orientation）的回调，可为空
     */
    fun applyRoundedBackground(
        view: View,
        radius: Float,
        colors: IntArray,
        shadowColor: Int,
        onDrawable: ((GradientDrawable) -> Unit)? = null
    ) {
        // 1. 圆角背景部分
        val solidOrGradient: GradientDrawable
        // Exactly one color gives a solid fill, and any other count, including an empty array,
        // takes the left-to-right gradient branch.
        if (colors.size == 1) {
            solidOrGradient = GradientDrawable().apply {
                setColor(colors[0])
                cornerRadius = radius
            }
            // onDrawable runs after the radius is set, so it can override the radius or the
            // orientation.
            onDrawable?.invoke(solidOrGradient)
        } else {
            solidOrGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                this.cornerRadius = radius
            }
            onDrawable?.invoke(solidOrGradient)
        }

        // 2. MaterialShape阴影部分
        val model = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(radius)
            .build()
        val shadow = MaterialShapeDrawable(model)
        // ALWAYS makes the drawable paint its own shadow on every API level.
        shadow.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        shadow.setShadowColor(shadowColor)
        // The elevation is fixed at 6 px whatever the caller passes, and the transparent fill
        // leaves only the shadow visible in this layer.
        shadow.elevation = 6f
        shadow.setPaintStyle(Paint.Style.FILL)
        shadow.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
        shadow.initializeElevationOverlay(view.context)
        // Adds the summed elevation of the view's ancestors, which the elevation overlay uses when
        // tinting.
        MaterialShapeUtils.setParentAbsoluteElevation(view, shadow)

        // 3. 让父布局不裁剪阴影，再将阴影和渐变背景叠放（叠放顺序 [阴影, 渐变]）
        fun allowShadowOverflow() {
            (view.parent as? ViewGroup)?.clipChildren = false
        }

        allowShadowOverflow()
        // Only the direct parent is changed. With no parent yet, a listener waits for attach, and
        // in the attached case the call simply repeats.
        if (view.parent == null) {
            if (ViewCompat.isAttachedToWindow(view)) allowShadowOverflow()
            else view.addOnAttachStateChangeListener(ShadowAttachListener(view, view))
        }
        // LayerDrawable draws in array order, so the gradient is painted over the shadow.
        view.background = LayerDrawable(arrayOf<Drawable>(shadow, solidOrGradient))
    }

    /** 监听 view 加入 window，拿到 parent 后设置 clipChildren=false */
    private class ShadowAttachListener(
        private val anchor: View,
        private val target: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself, so the parent is updated only on the first attach.
            anchor.removeOnAttachStateChangeListener(this)
            (target.parent as? ViewGroup)?.clipChildren = false
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
