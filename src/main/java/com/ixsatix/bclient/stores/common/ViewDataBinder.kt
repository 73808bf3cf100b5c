/*
 * Pushes a value into a view, chosen by the view's type: TextViews get text, with DateTag values
 * formatted through one shared SimpleDateFormat, ImageViews go to bindValue through ThreadUtils2,
 * and other views take a Drawable background or a selected state. The obtain methods hand out
 * image tags from per-kind pools in tagPools; bindValue loads them through a pooled
 * ImageTextHolder and returns each tag to its pool right after the load call, so a tag serves one
 * bind call.
 */
package com.ixsatix.bclient.stores.common

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.collection.ArrayMap
import androidx.core.util.Pools
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ImageTextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 为各个图片、文字类型控件添加数据的快捷方法
 */
object ViewDataBinder {
    @JvmField
    val instance: ViewDataBinder = this

    /**
     * Keeps at most five idle holders, and obtainHelper creates a new one when the pool is empty.
     */
    private val helperPool = Pools.SimplePool<ImageTextHolder>(5)

    /**
     * Shared by every DateTag: a non-empty pattern replaces the current one and stays in effect
     * for later tags with an empty pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    /**
     * The obtain methods create these pools lazily under the three keys below, and until then
     * recycleTag finds no pool and drops the tag.
     */
    @JvmStatic
    val tagPools = ArrayMap<String, Pools.SimplePool<Any>>()
    private const val ROUND_KEY = "round"
    private const val ROUND_EXT_KEY = "roundExt"
    private const val CIRCLE_KEY = "circle"

    private fun obtainHelper() = helperPool.acquire() ?: ImageTextHolder()

    private fun bindValue(value: Any?, view: View) {
        if (value == "view:isSelected:true") {
            (view as ImageView).isSelected = true
            return
        }
        if (value == "view:isSelected:false") {
            (view as ImageView).isSelected = false
            return
        }
        val helper = obtainHelper()
        val image = view as ImageView
        helper.setImageView(image)
        // A String URL falls into the CharSequence branch and an Int is passed on as a resource
        // id. A Drawable bypasses the helper, and any other type loads nothing.
        when (value) {
            is RoundTag -> {
                helper.loadImageWithRadius(value.imgUrl, value.radius)
                // The tag is back in its pool as soon as the load call returns, so the next
                // obtainRoundTag may hand out this same object.
                recycleTag(ROUND_KEY, value)
            }
            is RoundExtTag -> {
                helper.loadImageWithCorners(
                    value.imgUrl,
                    topLeft = value.topLeftRadius,
                    topRight = value.topRightRadius,
                    bottomRight = value.bottomRightRadius,
                    bottomLeft = value.bottomLeftRadius
                )
                recycleTag(ROUND_EXT_KEY, value)
            }
            is CharSequence -> {
                helper.loadImage(value.toString())
            }
            is Int -> {
                helper.setImageResourceAsync(value)
            }
            is Drawable -> {
                image.setImageDrawable(value)
            }
            is CircleTag -> {
                helper.loadCircleImage(value.imgUrl)
                recycleTag(CIRCLE_KEY, value)
            }
        }
        ThreadUtils2.runOnUiThread {
            releaseHelper(helper)
        }
    }

    private fun releaseHelper(helper: ImageTextHolder) {
        helper.clearViews()
        helperPool.release(helper)
    }

    fun obtainCircleTag(url: String?): Any {
        val pool = tagPools[CIRCLE_KEY]
        // Both fallback branches build a fresh tag, and the first also creates the pool so that
        // later recycleTag calls can keep circle tags.
        val tag = (pool?.acquire() as? CircleTag) ?: (
                if (pool == null) {
                    tagPools[CIRCLE_KEY] = Pools.SimplePool(5)
                    CircleTag("")
                } else
                    CircleTag("")
                )
        tag.imgUrl = url ?: ""
        return tag
    }

    fun obtainRoundTag(round: Float, url: String?): Any {
        val pool = tagPools[ROUND_KEY]
        val tag = (pool?.acquire() as? RoundTag) ?: (
                if (pool == null) {
                    tagPools[ROUND_KEY] = Pools.SimplePool(5)
                    RoundTag(0f)
                } else
                    RoundTag(0f)
                )
        // Every field is overwritten, so a recycled tag carries nothing over; obtainRoundTag(8f,
        // null) yields radius 8 and an empty URL.
        tag.imgUrl = url ?: ""
        tag.radius = round
        return tag
    }

    fun obtainRoundExtTag(
        url: String?,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ): Any {
        val pool = tagPools[ROUND_EXT_KEY]
        val tag = (pool?.acquire() as? RoundExtTag) ?: (
                if (pool == null) {
                    tagPools[ROUND_EXT_KEY] = Pools.SimplePool(5)
                    RoundExtTag("", 0f, 0f, 0f, 0f)
                } else
                    RoundExtTag("", 0f, 0f, 0f, 0f)
                )
        tag.imgUrl = url ?: ""
        tag.topLeftRadius = topLeftRadius
        tag.topRightRadius = topRightRadius
        tag.bottomRightRadius = bottomRightRadius
        tag.bottomLeftRadius = bottomLeftRadius
        return tag
    }

    /**
     * SimplePool.release drops the tag when five are already idle, and it throws
     * IllegalStateException if this instance is already pooled.
     */
    fun <T : Any?> recycleTag(key: String, tag: T) {
        val pool = tagPools[key]
        if (tag != null && pool != null)
            pool.release(tag)
    }

    /**
     * 按控件类型绑定数据，ImageView的绑定通过ThreadUtils2执行
     */
    fun bind(view: View?, value: Any?) {
        if (value == null)
            return
        if (view == null)
            return
        when (view) {
            is TextView -> {
                // applyPattern throws IllegalArgumentException here for an invalid pattern; time
                // is in milliseconds since the epoch and is shown in the default time zone.
                if (value is DateTag) {
                    if (value.pattern.isNotEmpty()) {
                        dateFormat.applyPattern(value.pattern)
                    }
                    view.text = dateFormat.format(Date(value.time))
                } else if (value is SpannableStringBuilder) {
                    // A SpannableStringBuilder is set as it is to keep its spans, while anything
                    // else, including an Int or a marker string, is shown via toString.
                    view.text = value
                } else {
                    view.text = value.toString()
                }
            }
            is ImageView -> {
                ThreadUtils2.runOnUiThread {
                    bindValue(value, view)
                }
            }
            else -> {
                if (value is Drawable) {
                    view.background = value
                } else if (value == "view:isSelected:true") {
                    view.isSelected = true
                } else if (value == "view:isSelected:false") {
                    view.isSelected = false
                }
            }
        }
    }

    fun bindHolder(holder: ViewHolder?, @IdRes viewId: Int, value: Any?) {
        if (holder == null)
            return
        if (value == null)
            return
        bind(holder.getView(viewId), value)
    }

    fun createDateTag(time: Long): Any {
        return DateTag("yyyy/MM/dd HH:mm", time)
    }

    /**
     * 若pattern为空，沿用上一次使用的日期格式
     */
    fun createDateTagWithPattern(pattern: String, time: Long): Any {
        return DateTag(pattern, time)
    }

    /**
     * bind recognises these exact strings for ImageViews and plain views, but a TextView displays
     * them as text.
     */
    fun createSelectedTag(b: Boolean): Any {
        return if (b)
            "view:isSelected:true"
        else
            "view:isSelected:false"
    }

    /**
     * The fields are vars so that pooled instances can be refilled by the obtain methods; DateTag
     * is immutable and never pooled.
     */
    private class RoundTag(var radius: Float, var imgUrl: String = "")

    private class RoundExtTag(
        var imgUrl: String, var topLeftRadius: Float, var topRightRadius: Float,
        var bottomRightRadius: Float, var bottomLeftRadius: Float
    )

    private class CircleTag(var imgUrl: String = "")

    private class DateTag(val pattern: String, val time: Long)
}
