/*
 * Shows a dropdown list in a PopupWindow anchored to a view, with its rows drawn by a RecyclerView
 * through RecyclerViewAdapterHelper. The setters only store values. The window, adapter and
 * divider are built once, on the first show() call that has both items and an anchor, so width,
 * item layout and the adapter setup are fixed at that point. The items list is the source of
 * truth. setItems, addItem and removeItem copy their changes into the helper's data list once it
 * exists. show and reshow copy the whole list again until adapterPopulated becomes true.
 * resizeToContent resizes the window from the row height and the item count, then shows it again.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutPopwindoContentBinding
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppEt.createColorDrawable
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getContext
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 封装的 popwindow框
 */
open class PopWindowViewModel<T> : ViewModel() {

    // popwindow 的主要作用 view
    private var anchorView: View? = null

    // 弹窗 view
    private lateinit var popWindow: PopupWindow

    // item getview
    private var adapterHelper: RecyclerViewAdapterHelper<T>? = null

    // 包含数据
    private var adapterPopulated = false

    // item 监听器
    private var itemClickListener: ((position: Int, data: T) -> Unit)? = null

    // 加载弹窗中recyclerview item 的布局文件
    @LayoutRes
    private var layoutRes = 0

    // 数据源
    private val items = mutableListOf<T>()

    // item view 的 onbind 方法监听器
    private var itemBindListener: ((holder: ViewHolder, item: T) -> Unit)? = null

    // 弹窗 y偏移量
    private var yOffset = 0

    // 弹窗 x偏移量
    private var xOffset = 0

    // 弹窗 宽度
    private var width = DensityUtils.dpToPx(99f)

    // 内容区域相对于anchor 的位置
    private var gravity = Gravity.BOTTOM

    // 背景颜色
    private var backgroundColor = Color.WHITE

    // pop内容的margin
    private var margin = 0

    /**
     * Used only while backgroundColor is white. The two background setters clear each other, so
     * only one of the two is ever in effect.
     */
    private var backgroundDrawable: Drawable? = null

    /**
     * A non-white color wins. A white color with a drawable uses the drawable. White with no
     * drawable keeps the background from the layout. If the content has no bgView, nothing
     * changes.
     */
    private fun applyBackground() {
        popWindow.contentView.findViewById<View?>(R.id.bgView)?.apply {
            if (backgroundColor != Color.WHITE) {
                background = createColorDrawable(backgroundColor)
            } else if (backgroundDrawable != null) {
                background = backgroundDrawable
            }
        }
    }

    private var onDismiss: (() -> Unit)? = null

    private fun invokeDismissCallback() {
        onDismiss?.invoke()
    }

    /**
     * Replaces the helper's data with a copy of items, then redraws rows 0 to count-1. For
     * example, 3 items gives notifyItemRangeChanged(0, 3). An empty list still clears the data but
     * notifies nothing. This does not set adapterPopulated, so every show repeats the copy until
     * setItems or addItem set that flag.
     */
    private fun syncAdapter() {
        val count = adapterHelper?.getDataList()?.run {
            clear()
            addAll(items)
            items.size
        } ?: 0
        if (count > 0) {
            adapterHelper?.getAdapter()?.notifyItemRangeChanged(0, count)
        }
    }

    // 布局完成后，内容宽度已测量时回调
    private fun invokeWhenMeasured() {
        // Posting defers the check until after the first layout pass. The callback fires at most
        // once, from the first show, and only if the width is already non-zero. It must be
        // registered before that first show.
        popWindow.contentView.post {
            if (popWindow.contentView.measuredWidth > 0) {
                onContentObtained?.invoke()
            }
        }
    }

    // 初始化弹窗
    @SuppressLint("InflateParams")
    private fun initPopWindow(context: Context) {
        // Falls back to the default row layout. A later setLayoutRes has no effect because the
        // adapter is already attached to this layout.
        if (layoutRes == 0) {
            layoutRes = R.layout.layout_popwindow_text
        }
        // The content is inflated with no parent, and the PopupWindow supplies its size.
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_popwindo_content, null, false)
        val binding = LayoutPopwindoContentBinding.bind(contentView)
        val contentRecyclerView = binding.recyclerView
        adapterHelper = RecyclerViewAdapterHelper<T>()
        adapterHelper?.apply {
            // The helper passes rows as untyped data, so they are cast to T here without a check.
            onItemClickListener = { position, data ->
                itemClickListener?.invoke(position, data as T)
            }
            // Every bound row gets the ripple background before the user's bind listener runs. The
            // listener is looked up at bind time, so calling setItemBindListener after init still
            // takes effect.
            itemBindListener = { holder, item ->
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg)
                getItemBindListener()?.invoke(holder, item as T)
            }
            setShowDivider(false)
            attachRecyclerView(context, layoutRes, contentRecyclerView)
            val dividerDrawable =
                ViewUtil.createDividerDrawable(0f, 0f, 1f, Color.parseColor("#ffeeeeee"))
            // Draws no divider after the last row.
            val dividerItemDecoration =
                FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).apply {
                    setDrawable(dividerDrawable)
                    setIncludeLastDivider(false)
                }
            contentRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        // The width is read here, so a setWidth call after the first show is ignored. The last
        // argument makes the window focusable. The dismiss listener forwards to onDismiss, which
        // has no setter in this class.
        popWindow =
            PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                setOnDismissListener { invokeDismissCallback() }
            }
        // The window itself is transparent, so the visible background comes from bgView through
        // applyBackground.
        popWindow.setBackgroundDrawable(createColorDrawable(Color.TRANSPARENT))
    }

    // 设置背景颜色
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundDrawable = null
    }

    // 设置背景drawable,和 setBackgroundColor 互斥
    fun setBackgroundDrawable(drawable: Drawable) {
        // White is the value that tells applyBackground to use the drawable.
        backgroundColor = Color.WHITE
        this.backgroundDrawable = drawable
    }

    // 设置锚点
    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    // 设置 item 布局的xml文件
    fun setLayoutRes(@LayoutRes layrut: Int) {
        this.layoutRes = layrut
    }

    // 设置 x 偏移量
    fun setXOffset(offset: Int) {
        this.xOffset = offset
    }

    // 获取 x 偏移量
    fun getXOffset(): Int {
        return xOffset
    }

    // 设置y偏移量
    fun setYOffset(offset: Int) {
        this.yOffset = offset
    }

    // 设置内容区域相对于anchor 的位置
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    // 设置 item view 的 xml 模板的 onbind 的监听器
    fun setItemBindListener(listener: ((holder: ViewHolder, item: T) -> Unit)?) {
        this.itemBindListener = listener
    }

    // 设置 recyclerview 的 数据源
    fun setItems(list: List<T>) {
        // The caller's list is copied, so changing it later does not affect the popup.
        this.items.clear()
        this.items.addAll(list)
        val count = adapterHelper?.getDataList()?.run {
            clear()
            addAll(this@PopWindowViewModel.items)
            size
        } ?: 0
        adapterHelper?.getAdapter()?.notifyDataSetChanged()
        // With an empty list the flag keeps its previous value.
        if (count > 0) {
            adapterPopulated = adapterHelper?.hasData() ?: false
        }
    }

    // 添加新的 item
    fun addItem(pos: Int, item: T) {
        // pos must be between 0 and items.size. A larger pos makes items.add throw.
        if (pos < 0) return
        this.items.add(pos, item)
        // items changes at once, while the adapter copy changes later on the UI thread. All rows
        // are redrawn rather than only the inserted one.
        ThreadUtils2.runOnUiThread {
            val data = adapterHelper?.getDataList()
            data?.add(pos, item)
            val size = this.items.size
            adapterHelper?.getAdapter()?.notifyItemRangeChanged(0, size)
            adapterPopulated = adapterHelper?.hasData() ?: false
        }
    }

    //移除某个item
    fun removeItem(pos: Int) {
        // Bounds are checked against items, which the adapter data is expected to match.
        if (pos < 0 || pos >= this.items.size) return
        this.items.removeAt(pos)
        ThreadUtils2.runOnUiThread {
            adapterHelper?.getDataList()?.removeAt(pos)
            adapterHelper?.getAdapter()?.notifyItemRemoved(pos)
        }
    }

    // 获取指定位置的 item，越界时返回 null
    fun getItem(pos: Int): T? {
        if (pos >= 0 && pos < items.size) {
            return items[pos]
        }
        return null
    }

    // 设置item view 的点击事件
    fun setItemClickListener(itemClickUnit: (position: Int, data: T) -> Unit) {
        this.itemClickListener = itemClickUnit
    }

    // 获取 弹窗 display
    fun isShowing(): Boolean {
        // Reports false whenever the list is empty, even if the window is on screen.
        if (items.isEmpty()) return false
        if (anchorView == null) return false
        if (!this::popWindow.isInitialized) return false
        return popWindow.isShowing
    }

    // 显示弹窗，已显示时关闭
    fun show() {
        // show works as a toggle. It does nothing with no items or no anchor, and it dismisses the
        // window if it is already showing.
        if (items.isEmpty()) return
        anchorView?.also {
            val context = it.context
            if (!this::popWindow.isInitialized) {
                initPopWindow(context)
                invokeWhenMeasured()
            }
            if (popWindow.isShowing) {
                popWindow.dismiss()
            } else {
                // This is always true here, because the init above has just run if it was needed.
                if (this::popWindow.isInitialized) {
                    applyBackground()
                }
                // The gravity places the content relative to the anchor, and the offsets shift it
                // further.
                PopupWindowCompat.showAsDropDown(
                    popWindow,
                    it,
                    xOffset,
                    yOffset,
                    gravity
                )
                if (margin > 0) {
                    popWindow.contentView.post {
                        val lp =
                            popWindow.contentView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = margin
                        lp.bottomMargin = margin
                        lp.marginStart = margin
                        lp.marginEnd = margin
                        popWindow.contentView.layoutParams = lp
                    }
                }
                // Fills the adapter on first display if nothing has marked it populated yet.
                if (!adapterPopulated) {
                    syncAdapter()
                }
            }
        }
    }

    fun dismiss() {
        if (this::popWindow.isInitialized) {
            popWindow.dismiss()
        }
    }

    // 获取弹窗内容宽度
    fun getContentWidth(): Int {
        // This throws before the first show, because the window is not yet created. It is
        // meaningful once onContentObtained has fired.
        return popWindow.contentView.measuredWidth
    }

    // 获取 item view 的 onbind 的监听器
    fun getItemBindListener(): ((holder: ViewHolder, item: T) -> Unit)? = itemBindListener

    // 获取ui窗口锚点
    fun getAnchorView(): View? = anchorView

    // 获取 item view 的 getView
    fun getAdapterHelper(): RecyclerViewAdapterHelper<T>? = adapterHelper

    // 获取 item数量
    fun getItemCount(): Int {
        return items.size
    }

    private var onContentObtained: (() -> Unit)? = null

    fun setOnContentObtained(onContentWithObtained: () -> Unit) {
        this.onContentObtained = onContentWithObtained
    }

    fun updateHeight(height: Int) {
        if (this::popWindow.isInitialized) {
            popWindow.width
            // The width is always 150dp here, whatever the width field holds.
            popWindow.update(dpToPx(150f), height)
        }
    }

    /**
     * 关闭后重新显示弹窗
     */
    fun reshow() {
        // Does nothing until show has created the window. The dismiss() below also triggers the
        // dismiss callback.
        if (!this::popWindow.isInitialized) return
        anchorView?.also { anchor ->
            dismiss()
            PopupWindowCompat.showAsDropDown(
                popWindow,
                anchor,
                xOffset,
                yOffset,
                gravity
            )
            if (margin > 0) {
                popWindow.contentView.post {
                    val lp = popWindow.contentView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = margin
                    lp.bottomMargin = margin
                    lp.marginStart = margin
                    lp.marginEnd = margin
                    popWindow.contentView.layoutParams = lp
                }
            }
            if (!adapterPopulated) {
                syncAdapter()
            }
        }
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    /**
     * 根据 item 数量重新计算弹窗高度并重新显示
     */
    fun resizeToContent() {
        // The helper exists only after initPopWindow, so popWindow is initialized whenever rv is
        // not null.
        val rv = adapterHelper?.recyclerView
        if (rv != null) {
            val h = popWindow.height
            val lm = rv.layoutManager
            val slm = lm as? LinearLayoutManager
            val lp = rv.layoutParams
            val count = adapterHelper?.getItemCount() ?: 0
            if (count > 0) {
                // If no rows are laid out yet, the row template is inflated to read its fixed
                // height. A height of 0 or less (wrap or match) leaves lp.height as it was.
                if (rv.childCount <= 0) {
                    val view =
                        LayoutInflater.from(getContext()).inflate(layoutRes, rv, false)
                    if (view.layoutParams.height > 0) {
                        lp.height = view.layoutParams.height * count
                    }
                } else {
                    // Uses the decorated height of the first child, which includes its decoration
                    // insets. For example, 40px rows and 5 items give 200px.
                    val first = rv.getChildAt(0)
                    lp.height = (slm?.getDecoratedMeasuredHeight(first) ?: first.measuredHeight) *
                            count
                }
            } else {
                // With no items the list is set to -1, which is MATCH_PARENT.
                lp.height = -1
            }
            // The window height is the list height plus the parent's padding plus the parent's and
            // the list's vertical margins. For example, 200 + 8 + 8 + 0 gives 216.
            if (lp.height != h) {
                var totalExt = 0
                val parent = rv.parent as ViewGroup
                parent.also { v ->
                    val vlp = v.layoutParams
                    val tm: Int
                    val bm: Int
                    // Both branches read the same top and bottom margins. When the parameters
                    // carry no margins, they count as 0.
                    if (vlp is ConstraintLayout.LayoutParams) {
                        tm = vlp.topMargin
                        bm = vlp.bottomMargin
                    } else {
                        val mlp = vlp as? ViewGroup.MarginLayoutParams
                        tm = mlp?.topMargin ?: 0
                        bm = mlp?.bottomMargin ?: 0
                    }
                    totalExt += tm + bm
                }

                rv.layoutParams.also { vlp ->
                    val tm: Int
                    val bm: Int
                    if (vlp is ConstraintLayout.LayoutParams) {
                        tm = vlp.topMargin
                        bm = vlp.bottomMargin
                    } else {
                        val mlp = vlp as? ViewGroup.MarginLayoutParams
                        tm = mlp?.topMargin ?: 0
                        bm = mlp?.bottomMargin ?: 0
                    }
                    totalExt += tm + bm
                }
                updateHeight(lp.height + parent.paddingTop + parent.paddingBottom + totalExt)
            }
            // Assigning the parameters again makes the RecyclerView apply its new height.
            rv.layoutParams = lp
        }
        // reshow runs even when the height did not change, so calling this dismisses the popup and
        // shows it again.
        reshow()
    }

    /**
     * Drops the listeners and the helper. The window itself is not dismissed here.
     */
    override fun onCleared() {
        super.onCleared()
        anchorView = null
        itemClickListener = null
        onContentObtained = null
        this.itemBindListener = null
        adapterHelper?.release()
        adapterHelper = null
    }
}
