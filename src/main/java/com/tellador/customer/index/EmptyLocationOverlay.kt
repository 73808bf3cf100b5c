/*
 * Puts a location prompt into a container the caller passes in. show inflates the layout once, off
 * the main thread, and caches it by layout id. It then hands the view to showView, which picks the
 * image, tip and button text from the coarse-location permission and the isHomePage flag. show
 * sets wanted and hideView clears it, so an inflation that finishes after a hide shows nothing.
 * Callers must pass an Activity context, or the casts throw ClassCastException.
 */
package com.tellador.customer.index

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.core.content.PermissionChecker
import com.aoaojao.app.global.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.LayoutNoLocationConfirmProductBinding
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 无定位权限/无定位时的覆盖层；根据是否有权限决定文案
 */
class EmptyLocationOverlay {

    /**
     * Only the overlay layout is ever stored, so it is inflated once and then reused until reset
     * clears it.
     */
    private val viewCache: ArrayMap<Int, View> = ArrayMap()   // layoutId -> View

    /**
     * Whether the overlay is wanted: false once hidden, so a view still being inflated for an
     * earlier show (inflation is asynchronous) isn't added after the hide.
     */
    private var wanted = false

    /** 覆盖层显示(true)/隐藏(false)时的回调 */
    var visibilityCallback: ((Boolean) -> Unit)? = null

    /** 点击按钮回调 (hasLocationPermiss, isHomePage)：
     *  @param hasLocationPermiss 定位权限是否已授予
     *  @param isHomePage 调用 show 时传入的 isHomePage
     */
    var clickCallback: ((Boolean, Boolean) -> Unit)? = null

    fun show(ctx: Context, isHomePage: Boolean, rootLL: ViewGroup) {
        val contentView = (ctx as Activity).window.findViewById<ViewGroup>(android.R.id.content)
        val vid = R.layout.layout_no_location_confirm_product
        wanted = true
        if (viewCache[vid] == null) {
            // The content view only supplies layout params, because AsyncLayoutInflater does not
            // attach the result, and the callback runs on the main thread.
            AsyncLayoutInflater(ctx).inflate(vid, contentView) { view, id, _ ->
                viewCache[id] = view
                if (wanted) {
                    showView(ctx, view, isHomePage, rootLL)
                }
            }
        } else {
            val view = viewCache[vid]!!
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            showView(ctx, view, isHomePage, rootLL)
        }
    }

    fun hideView(context: Context) {
        wanted = false
        val w = (context as Activity).window
        // The view is looked up by id across the whole window, not through the cache, and the
        // callback fires with false even when no view is found.
        val contentView = w.findViewById<ViewGroup>(R.id.indexEmptyLocationLL)
        contentView?.visibility = View.GONE
        val parent = contentView?.parent
        if (parent is ViewGroup && contentView != null) {
            parent.removeView(contentView)
        }
        visibilityCallback?.invoke(false)
    }

    fun isViewShown(): Boolean {
        val vid = R.layout.layout_no_location_confirm_product
        // Returns false before the first inflation finishes, and it checks only the view's
        // visibility, not whether the view is attached.
        return viewCache[vid]?.visibility == View.VISIBLE
    }

    fun reset() {
        // The next show inflates a fresh view, and wanted is left unchanged.
        viewCache.clear()
        clickCallback = null
        visibilityCallback = null
    }

    fun showView(ctx: Context, view: View, isHomePage: Boolean, addToViewGroup: ViewGroup) {
        // 判断是否已授予定位权限
        val hasLocationPermiss = PermissionChecker.checkSelfPermission(
            ctx, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
        val vb = LayoutNoLocationConfirmProductBinding.bind(view)
        // 文案：无权限→提示"重新获取"，isHomePage→提示"切换"；有权限且已有位置时不显示
        var needShow = true
        // The branches are tried in order, so without permission isHomePage is ignored. With
        // permission, off the home page and no current location, needShow stays true but no text
        // is set here, so the view keeps whatever it already shows.
        when {
            !hasLocationPermiss -> {
                vb.emptyIv.setImageResource(R.mipmap.ic_index_no_location)
                vb.tipTv.setText(R.string.text_no_location_permiss)
                vb.confirmBtn.text = AppEt.getStringOf(R.string.reobtain)
            }
            isHomePage -> {
                vb.emptyIv.setImageResource(R.mipmap.ic_empty_product)
                vb.tipTv.setText(R.string.text_change_location)
                vb.confirmBtn.text = AppEt.getStringOf(R.string.to_swtich)
            }
            MyApplication.instance().currentLocation() != null -> needShow = false
        }
        if (needShow) {
            val ll = addToViewGroup.findViewById<View>(R.id.indexEmptyLocationLL)
            ll?.let {
                addToViewGroup.removeView(it)
            }
            vb.root.visibility = View.VISIBLE
            // The listener reports the permission state captured when the overlay was shown, not
            // the state at the moment of the click.
            vb.confirmBtn.setOnClickListener {
                clickCallback?.invoke(hasLocationPermiss, isHomePage)
            }
            // addView throws IllegalStateException if the view still has a parent.
            if (vb.root.parent != null) {
                (vb.root.parent as ViewGroup).removeView(vb.root)
            }
            addToViewGroup.addView(vb.root)
            // A wrap-content container gets a fixed height of 278 dp, converted by DensityUtils,
            // and hideView does not restore it.
            if (addToViewGroup.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val lp = addToViewGroup.layoutParams
                lp.height = DensityUtils.dp2px(278f)
                addToViewGroup.layoutParams = lp
            }
            // When needShow is false, no callback fires and an overlay already in place is not
            // removed.
            visibilityCallback?.invoke(true)
        }
    }
}
