/*
 * Adds header widgets into a RelativeLayout supplied by the caller: a friends icon or a search
 * icon pinned to the end edge, and a city selector pinned to the start edge. The two icon methods
 * wait until the root is attached to a window. They do this through a one-shot attach listener,
 * then build an ImageView with side padding, a ripple background and end plus vertical-center
 * rules. The optional layout callback receives the params last. The city selector is inflated
 * asynchronously and added from the inflater callback, so it appears after the call has returned.
 * No state is kept between calls, and each call adds one new view.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.widget.DensityUtils

class TeachVideoViewHelper {
    /**
     * If the root is not yet attached, the icon is added on its first attach. Calling this twice
     * before attach queues two listeners, so two icons with the same id get added.
     */
    fun addCheckFriendsIcon(
        rootView: RelativeLayout,
        onClickListener: () -> Unit,
        onLayoutListener: ((RelativeLayout.LayoutParams) -> Unit)? = null
    ) {
        // 检查父布局是否已经 attach 到窗口
        if (!ViewCompat.isAttachedToWindow(rootView)) {
            // 还没 attach，先放监听器，等 attach 之后再添加
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener before adding makes it one-shot, so a later detach and
                    // re-attach does not add the icon again.
                    rootView.removeOnAttachStateChangeListener(this)
                    doAddViewLogic(rootView, onClickListener, onLayoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            // Returning here means the icon is added only on attach, not also right now.
            return
        }

        // 已经 attach，直接执行
        doAddViewLogic(rootView, onClickListener, onLayoutListener)
    }

    /**
     * 【抽离的具体加 View 逻辑】
     */
    private fun doAddViewLogic(
        rootView: RelativeLayout,
        onClickListener: () -> Unit,
        onLayoutListener: ((RelativeLayout.LayoutParams) -> Unit)?
    ) {
        val checkFriendsIcon = ImageView(rootView.context).apply {
            id = R.id.seeFriendImageId
            val padding = DensityUtils.dp(15f)
            // Padding is set on the sides only. The height comes from MATCH_PARENT below.
            setPadding(padding, 0, padding, 0)
            setBackgroundResource(R.drawable.ripple_bg)
            setImageResource(R.mipmap.ic_check_friends_icon)

            layoutParams = DensityUtils.layoutParamsFor(rootView)
            // The cast throws ClassCastException if layoutParamsFor returns a type other than
            // RelativeLayout.LayoutParams.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // End means right in left-to-right layouts and left in right-to-left ones. Both icons
            // get the same rules, so if both are added to one root they overlap unless a callback
            // moves one.
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // This runs after the default size and rules and before addView, so the callback can
            // change or add rules and they take effect.
            onLayoutListener?.invoke(params) // 正常调用你的回调

            setOnClickListener { onClickListener.invoke() }
        }
        rootView.addView(checkFriendsIcon)
    }

    fun addSearchIcon(
        rootView: RelativeLayout,
        onClickListener: () -> Unit
    ) {
        // Passing null keeps the default end and center-vertical placement unchanged.
        addSearchIconWithListener(rootView, onClickListener, null)
    }

    /**
     * Uses the same attach deferral as addCheckFriendsIcon, including the one-shot listener.
     */
    fun addSearchIconWithListener(
        rootView: RelativeLayout,
        onClickListener: () -> Unit,
        onLayoutListener: ((RelativeLayout.LayoutParams) -> Unit)?
    ) {
        // 检查父布局是否已经 attach 到窗口
        if (!ViewCompat.isAttachedToWindow(rootView)) {
            // 还没 attach，先放监听器，等 attach 之后再添加
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    rootView.removeOnAttachStateChangeListener(this)
                    doAddSearchIconLogic(rootView, onClickListener, onLayoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            return
        }

        // 已经 attach，直接执行
        doAddSearchIconLogic(rootView, onClickListener, onLayoutListener)
    }

    /**
     * 【抽离的具体加 View 逻辑】
     */
    private fun doAddSearchIconLogic(
        rootView: RelativeLayout,
        onClickListener: () -> Unit,
        onLayoutListener: ((RelativeLayout.LayoutParams) -> Unit)?
    ) {
        val searchIcon = ImageView(rootView.context)
        val padding=DensityUtils.dp(15f)
        searchIcon.apply {
            // This id differs from the friends icon's, so both icons can be found separately in
            // the same root.
            id = R.id.seeFriendSearchId
            setPadding(padding, 0, padding, 0)
            setBackgroundResource(R.drawable.ripple_bg)
            setImageResource(R.mipmap.ic_video_common_search)

            layoutParams = DensityUtils.layoutParamsFor(rootView)
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            onLayoutListener?.invoke(params) // 正常调用你的回调

            setOnClickListener { onClickListener.invoke() }
        }
        rootView.addView(searchIcon)
    }


    /**
     * Returns at once. The inflater does not attach the view to rootView, and addCitySelectView
     * adds it later on the main thread.
     */
    fun inflateCitySelectLayout(
        rootView: RelativeLayout,
        onClickListener: (TextView) -> Unit
    ) {
        AsyncLayoutInflater(rootView.context).inflate(
            R.layout.include_industry_select_location, rootView, { v: View, i: Int, group: ViewGroup? ->
                addCitySelectView(rootView, onClickListener, v, i, group)
            })
    }

    private fun addCitySelectView(
        rootView: RelativeLayout,
        onClickListener: (TextView) -> Unit,
        v: View,
        i: Int,
        group: ViewGroup?
    ) {
        // New params replace the ones the inflater derived from rootView: wrap width, full height,
        // aligned to the start edge.
        val params= RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_START,RelativeLayout.TRUE)
        rootView.addView(v,params)
        // The !! throws if the layout has no selectCityButton. This happens after addView, so the
        // view stays added with no click handler.
        val cityNameText = v.findViewById<TextView>(R.id.selectCityButton)!!
        // A click anywhere on the inflated layout hands the caller the city TextView, for example
        // to update its text.
        v.setOnClickListener {
            onClickListener.invoke(cityNameText)
        }
    }
}
