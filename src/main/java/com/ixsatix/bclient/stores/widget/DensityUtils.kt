/*
 * Converts dp and sp to pixels, reads strings, colors, drawables and dimensions, and builds simple
 * views and LayoutParams that match their parent. All resource reads go through
 * AppEt.getAppContext(), so they resolve against the application context rather than any activity.
 * Most public methods are aliases that forward to one core method: dpToPx, getString, getColor,
 * getDrawable or createLayoutParams. A change to a core method therefore changes every alias that
 * forwards to it.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 尺寸换算和应用资源(字符串、颜色、图片、尺寸)的读取
 * 资源都通过 application context 读取
 */
object DensityUtils {

    /**
     * Returns the object itself, so Java callers can write DensityUtils.getInstance() as well as
     * DensityUtils.INSTANCE.
     */
    @JvmStatic
    val instance: DensityUtils
        get() = this

    /**
     * Fetched on every access rather than stored, so each read uses whatever AppEt.getAppContext()
     * returns at call time.
     */
    private val resources: Resources
        get() = AppEt.getAppContext().resources

    /** dp 转 px(四舍五入) */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return dpToPx(AppEt.getAppContext(), dp)
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds half up for positive values. For example, 3dp at
        // density 2.625 is 7.875, plus 0.5 is 8.375, which truncates to 8 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Float {
        // No rounding is applied, so fractional pixels survive for radii and drawing: 3dp at
        // density 2.625 stays 7.875.
        return dp * context.resources.displayMetrics.density
    }

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** 圆角半径 dp 转 px */
    @JvmStatic
    fun getRadiusPx(radiusDp: Float): Float {
        // Uses the float conversion so a corner radius keeps its fractional part.
        return dpToPxFloat(AppEt.getAppContext(), radiusDp)
    }

    /** sp 转 px, 跟随系统字体缩放 */
    @JvmStatic
    fun spToPx(sp: Float): Float {
        // applyDimension with the SP unit includes the user's font-size setting, so the same sp
        // value gives more pixels when the system font is enlarged.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        // getDimensionPixelSize rounds to whole pixels and keeps any nonzero dimension at least 1
        // px.
        return resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun dimen(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        // With no arguments the plain getString overload is used, so a literal % in the string is
        // not parsed as a format specifier.
        return if (args.isEmpty()) resources.getString(id) else resources.getString(id, *args)
    }

    @JvmStatic
    fun getStringRes(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getStringOf(@StringRes id: Int): String = getString(id)

    /** 资源id为0(按名字没找到)时返回空串 */
    @JvmStatic
    fun normalize(@StringRes id: Int): String {
        // The guard keeps id 0 away from getString, which has no resource with id 0 to return.
        return if (id == 0) "" else getString(id)
    }

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getText(@StringRes id: Int): CharSequence {
        // Unlike getString, getText keeps any styling spans defined in the string resource.
        return resources.getText(id)
    }

    @ColorInt
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(AppEt.getAppContext(), id)
    }

    @ColorInt
    @JvmStatic
    fun colorOf(@ColorRes id: Int): Int = getColor(id)

    @ColorInt
    @JvmStatic
    fun res2Color(@ColorRes id: Int): Int = getColor(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable {
        // requireNotNull turns a null result from ContextCompat into an IllegalArgumentException,
        // so callers get either a Drawable or an exception.
        return requireNotNull(ContextCompat.getDrawable(AppEt.getAppContext(), id))
    }

    @JvmStatic
    fun getDrawableFromRes(@DrawableRes id: Int): Drawable = getDrawable(id)

    /** 按父布局的类型生成对应的 LayoutParams */
    @JvmStatic
    fun createLayoutParams(parent: ViewGroup, width: Int, height: Int): ViewGroup.LayoutParams {
        // The first matching type wins, so a subclass of one of these layouts gets that layout's
        // params. Any other parent gets MarginLayoutParams, so margins can still be set on the
        // child.
        return when (parent) {
            is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
            is FrameLayout -> FrameLayout.LayoutParams(width, height)
            is LinearLayout -> LinearLayout.LayoutParams(width, height)
            is ConstraintLayout -> ConstraintLayout.LayoutParams(width, height)
            else -> ViewGroup.MarginLayoutParams(width, height)
        }
    }

    /** 父布局类型的 wrap_content LayoutParams */
    @JvmStatic
    fun layoutParamsFor(parent: ViewGroup): ViewGroup.LayoutParams {
        return createLayoutParams(
            parent,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @JvmStatic
    fun layoutParams(parent: ViewGroup): ViewGroup.LayoutParams = layoutParamsFor(parent)

    fun ViewGroup.layoutParams(width: Int, height: Int): ViewGroup.LayoutParams {
        return createLayoutParams(this, width, height)
    }

    /** imageRes 为 -1 时不设置图片 */
    @JvmStatic
    fun createImageView(context: Context, @DrawableRes imageRes: Int): ImageView {
        val imageView = ImageView(context)
        // -1 is the "no image" marker; any other value, including 0, is passed to
        // setImageResource.
        if (imageRes != -1) {
            imageView.setImageResource(imageRes)
        }
        return imageView
    }

    /** 字体大小单位 sp */
    @JvmStatic
    fun createTextView(context: Context, textSizeSp: Float, @ColorInt textColor: Int): TextView {
        return TextView(context).apply {
            // The unit is given explicitly as SP, so the size follows the system font scale, the
            // same way spToPx does.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            setTextColor(textColor)
        }
    }

    @JvmStatic
    fun createFrameLayout(context: Context, config: (FrameLayout) -> Unit): FrameLayout {
        // also runs config on the new layout and then returns that same layout.
        return FrameLayout(context).also(config)
    }

    @JvmStatic
    fun createConfiguredContainer(context: Context, config: (LinearLayout) -> Unit): LinearLayout {
        return LinearLayout(context).also(config)
    }

    /** 创建字体大小为 textSizeDp 的输入框并交给 block 配置 */
    @JvmStatic
    fun runWithDp(context: Context, textSizeDp: Float, block: (EditText) -> Unit) {
        val editText = EditText(context)
        // The size is set in dp, unlike createTextView, so it ignores the system font scale. The
        // EditText is not returned, so block must attach or keep it.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
        block(editText)
    }
}
