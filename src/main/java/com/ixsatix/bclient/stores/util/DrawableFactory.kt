/*
 * Builds Drawables and ColorStateLists for views: rounded, stroked, partly rounded and oval
 * GradientDrawables, ripples masked by such a shape, state selectors from resources or drawables,
 * and bitmaps rasterized from drawables. Radii and stroke widths given in dp are converted to
 * pixels through DimenUtils, using the context from AppEt, while createRoundedShapeNoContext takes
 * pixels as given. The ripple builders reuse createRoundedShape for their mask. Every selector
 * relies on first-match order, with the empty state set placed last as the fallback.
 */
package com.ixsatix.bclient.stores.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.annotation.DrawableRes
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Drawable 工厂类 - 创建各种样式的 Drawable
 */
object DrawableFactory {

    /**
     * 创建带图片资源的波纹效果
     */
    @JvmStatic
    fun createRippleWithRes(
        color: Int,
        @DrawableRes backgroundRes: Int,
        block: ((GradientDrawable) -> Unit)?
    ): RippleDrawable? {
        // The resource is resolved through DensityUtils, and the result is handed to createRipple
        // unchanged.
        val backgroundDrawable = DensityUtils.getDrawableFromRes(backgroundRes)
        return createRipple(color, backgroundDrawable, block)
    }

    /**
     * 创建波纹效果 Drawable
     * @param color 波纹颜色
     * @param background 背景 Drawable
     * @param block GradientDrawable 配置块
     */
    @JvmStatic
    fun createRipple(
        color: Int,
        background: Drawable?,
        block: ((GradientDrawable) -> Unit)?
    ): RippleDrawable? {
        val colorStateList = ColorStateList.valueOf(color)
        // The mask starts with square corners, and block may then change its radius, corners or
        // other fields before it is used. The mask's shape, not its color, limits where the ripple
        // draws.
        val gradientDrawable = createRoundedShape(-1358954496, 0f)
        val mask = gradientDrawable.apply {
            shape = GradientDrawable.RECTANGLE
            block?.invoke(this)
        }
        // Below Lollipop no ripple is built, and callers get null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            RippleDrawable(colorStateList, background, mask)
        else null
    }

    /**
     * 创建带圆角的矩形形状
     * @param color 填充颜色
     * @param radius 圆角半径 (dp)
     */
    @JvmStatic
    fun createRoundedShape(color: Int, radius: Float): GradientDrawable {
        val context = AppEt.getContext()
        return GradientDrawable().apply {
            setColor(color)
            // The radius is in dp; for example, 8 at density 2.0 gives 16 px corners.
            cornerRadius = DimenUtils.dpToPx(context, radius)
        }
    }

    /**
     * 创建带边框和圆角的形状
     * @param fillColor 填充颜色
     * @param strokeColor 边框颜色
     * @param radius 圆角半径 (dp)
     */
    @JvmStatic
    fun createStrokedRoundedShape(
        fillColor: Int,
        strokeColor: Int,
        radius: Float
    ): GradientDrawable {
        val context = AppEt.getContext()
        return GradientDrawable().apply {
            setColor(fillColor)
            // The radius goes through DensityUtils while the stroke uses DimenUtils. The 1 dp
            // stroke is truncated to an Int, so density 2.75 gives a 2 px stroke.
            cornerRadius = DensityUtils.getRadiusPx(radius)
            setStroke(DimenUtils.dpToPx(context, 1f).toInt(), strokeColor)
        }
    }

    /**
     * 创建带圆角的矩形形状(无需Context)
     * @param color 填充颜色
     * @param radius 圆角半径 (px)
     */
    @JvmStatic
    fun createRoundedShapeNoContext(color: Int, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            // The radius is used as pixels, with no conversion.
            cornerRadius = radius
        }
    }

    /**
     * 创建颜色状态列表
     * @param pressed 按下及选中状态颜色
     * @param default 默认颜色
     */
    @JvmStatic
    fun createColorStateList(pressed: Int, default: Int): ColorStateList {
        // ColorStateList picks the first matching set, so pressed is tested before selected. The
        // empty set matches any state, so it must stay last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(pressed, pressed, default)
        return ColorStateList(states, colors)
    }

    /**
     * 创建带底部圆角的形状
     * @param color 填充颜色
     * @param radius 圆角半径 (dp)
     */
    fun createTopRoundedShape(color: Int, radius: Float): GradientDrawable {
        val context = AppEt.getContext()
        return GradientDrawable().apply {
            setColor(color)
            // cornerRadii lists x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // For example, 8 dp at density 3.0 puts 24 px on each value of the last two pairs.
            val px = DimenUtils.dpToPx(context, radius)
            // 只设置下方两个角的圆角
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, px, px, px, px)
        }
    }

    /**
     * 创建圆形形状
     * @param width 宽度
     * @param height 高度
     * @param strokeWidth 描边宽度
     * @param fillColor 填充颜色
     * @param strokeColor 描边颜色
     */
    fun createCircleShape(
        width: Int,
        height: Int,
        strokeWidth: Float,
        fillColor: Int,
        strokeColor: Int
    ): GradientDrawable {
        val context = AppEt.getContext()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(fillColor)
            // Only the stroke width is in dp; width and height go to setSize as pixels and become
            // the intrinsic size.
            setStroke(DimenUtils.dpToPx(context, strokeWidth).toInt(), strokeColor)
            setSize(width, height)
        }
    }

    /**
     * 创建带顶部圆角的形状
     * @param color 填充颜色
     * @param radius 圆角半径 (dp)
     */
    fun createBottomRoundedShape(color: Int, radius: Float): GradientDrawable {
        val context = AppEt.getContext()
        return GradientDrawable().apply {
            setColor(color)
            // For example, 6 dp at density 2.0 gives 12 px for the first two x/y pairs, which are
            // top-left and top-right.
            val px = DimenUtils.dpToPx(context, radius)
            // 只设置上方两个角的圆角
            cornerRadii = floatArrayOf(px, px, px, px, 0f, 0f, 0f, 0f)
        }
    }

    /**
     * 将 Drawable 转换为 Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned instead of drawing a new one.
            return drawable.bitmap
        }

        // Drawables with no intrinsic size report -1, so a floor of 2 px is applied; a
        // ColorDrawable therefore becomes a 2×2 bitmap.
        val width = drawable.intrinsicWidth.coerceAtLeast(2)
        val height = drawable.intrinsicHeight.coerceAtLeast(2)

        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // This changes the drawable's own bounds, and they stay set after the call.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 创建文字颜色状态列表
     * @param pressed 按下及选中状态颜色
     * @param disabled 禁用状态颜色
     * @param default 默认颜色
     */
    fun createTextColorStateList(
        pressed: Int,
        disabled: Int,
        default: Int,
    ): ColorStateList {
        // A negated attribute matches when the state is absent. Because that set is tested first,
        // a disabled view gets the disabled color even while pressed.
        return ColorStateList(
            arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        ), intArrayOf(
           disabled, pressed, pressed, default
        ))
    }

    /**
     * 创建资源选择器 Drawable
     * @param pressedRes 按下状态资源
     * @param selectedRes 选中状态资源
     * @param defaultRes 默认状态资源
     */
    fun createColorStateListDrawable(
        pressedRes: Int,
        selectedRes: Int,
        defaultRes: Int
    ): StateListDrawable {
        return StateListDrawable().apply {
            // Pressed is added first, so a view that is both pressed and selected shows
            // pressedRes.
            addState(intArrayOf(android.R.attr.state_pressed), AppEt.getDrawable(pressedRes))
            addState(intArrayOf(android.R.attr.state_selected), AppEt.getDrawable(selectedRes))
            addState(intArrayOf(), AppEt.getDrawable(defaultRes))
        }
    }

    /**
     * 创建简单的 Drawable 选择器
     * @param defaultDrawable 默认 Drawable
     * @param focusedDrawable 选中状态 Drawable
     */
    fun createSelectorDrawable(
        defaultDrawable: Drawable,
        focusedDrawable: Drawable
    ): StateListDrawable {
        return StateListDrawable().apply {
            // focusedDrawable is shown while the view is selected; every other state falls back to
            // defaultDrawable.
            addState(intArrayOf(android.R.attr.state_selected), focusedDrawable)
            addState(intArrayOf(), defaultDrawable)
        }
    }

    /**
     * 创建简单的 Drawable 选择器
     * @param pressedRes 按下状态资源
     * @param defaultRes 默认状态资源
     */
    fun createPressedSelector(
        @DrawableRes pressedRes: Int,
        @DrawableRes defaultRes: Int
    ): StateListDrawable {
        return StateListDrawable().apply {
            // Only the pressed state differs; selection or focus shows defaultRes.
            addState(intArrayOf(android.R.attr.state_pressed), DensityUtils.getDrawableFromRes(pressedRes))
            addState(intArrayOf(), DensityUtils.getDrawableFromRes(defaultRes))
        }
    }

    /**
     * 创建 Drawable 选择器
     * @param defaultRes 选中状态资源
     * @param focusedRes 按下状态资源
     * @param pressedRes 默认状态资源
     */
    fun createSelectedPressedSelector(
        @DrawableRes defaultRes: Int,
        @DrawableRes focusedRes: Int,
        @DrawableRes pressedRes: Int
    ): StateListDrawable {
        return StateListDrawable().apply {
            // defaultRes is shown when selected, focusedRes when pressed and pressedRes otherwise.
            // Selection wins when both states apply.
            addState(intArrayOf(android.R.attr.state_selected), DensityUtils.getDrawableFromRes(defaultRes))
            addState(intArrayOf(android.R.attr.state_pressed), DensityUtils.getDrawableFromRes(focusedRes))
            addState(intArrayOf(), DensityUtils.getDrawableFromRes(pressedRes))
        }
    }

    /**
     * 创建 Drawable 选择器
     * @param selectedRes 选中状态资源
     * @param defaultRes 默认状态资源
     */
    fun createSelectedSelector(
        @DrawableRes selectedRes: Int,
        @DrawableRes defaultRes: Int
    ): StateListDrawable {
        return StateListDrawable().apply {
            // Selected wins; pressed and every other state show defaultRes.
            addState(intArrayOf(android.R.attr.state_selected), DensityUtils.getDrawableFromRes(selectedRes))
            addState(intArrayOf(), DensityUtils.getDrawableFromRes(defaultRes))
        }
    }
}
