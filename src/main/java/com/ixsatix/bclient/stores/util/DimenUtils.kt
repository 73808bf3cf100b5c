package com.ixsatix.bclient.stores.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * DimenUtils - 尺寸单位转换工具类
 * 提供 dp 和 sp 到 px 的转换功能
 */
object DimenUtils {

    /**
     * 将 dp 值转换为 px 值
     * @param ctx 上下文环境
     * @param dp dp 值
     * @return 对应的像素值
     */
    @JvmStatic
    fun dpToPx(ctx: Context, dp: Float): Float {
        val metrics = ctx.resources.displayMetrics
        val density = metrics.density
        // For example, 16dp at density 2.0 gives 32px.
        return dp * density
    }

    /**
     * 使用应用资源将 dp 值转换为 px 值
     */
    @JvmStatic
    fun dpToPxDefault(dp: Float): Float {
        val metrics = AppEt.getResources().displayMetrics
        val density = metrics.density
        return dp * density
    }

    /**
     * 将 sp 值转换为 px 值
     * @param sp sp 值
     * @return 对应的像素值
     */
    fun spToPx(sp: Float): Float {
        // Uses system metrics rather than the app's resources, so the result follows the system
        // font scale and ignores app-level configuration overrides.
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
    }
}
