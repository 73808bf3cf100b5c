/*
 * Builds and manages an empty-state view for a list container: it inflates a layout synchronously
 * or asynchronously, fills in its icon and text, attaches it to a container and shows or hides it
 * using a caller-supplied emptiness predicate. When an adapter is set, a data observer re-checks
 * that predicate on every data change. An activity lifecycle observer unregisters that observer on
 * destroy. attachTo may run before async inflation finishes: the container is parked in
 * pendingViewGroup and attached from the inflater callback. Each attachment later applies the
 * initial visibility, asks a sibling MarginTopSpace to update and fires the first-init callback.
 */
package com.ixsatix.bclient.stores.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.adapter.CustomAdapterDataObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import com.ixsatix.bclient.stores.widget.MarginTopSpace
import com.aoaojao.app.global.R

/**
 * 空布局帮助类，用于管理空布局的显示和隐藏
 */
class EmptyLayoutHelper {

    /**
     * 帮助构建空视图
     */
    class Builder {
        /**
         * Set true by both inflate methods; setViewBindCallback then runs the new callback on the
         * current emptyView, if any, and clears the flag, so a callback registered after inflation
         * still binds once.
         */
        private var bindPending = false
        /**
         * Container passed to attachTo while emptyView was still null; the async inflate callback
         * attaches to it, and onEmptyViewAttached clears it.
         */
        private var pendingViewGroup: ViewGroup? = null
        /**
         * Invoked with this builder at the end of every onEmptyViewAttached call, so it runs after
         * each attachment.
         */
        private var firstInitCallback: ((Builder) -> Unit)? = null

        private var context: Context? = null
        @LayoutRes
        private var layoutRes: Int = 0
        /**
         * While null, the adapter observer, refreshVisibility and onEmptyViewAttached all leave
         * visibility untouched.
         */
        var isEmptyFunc: (() -> Boolean)? = null
            private set
        private var adapterObserver: CustomAdapterDataObserver? = null
        private var observedAdapter: RecyclerView.Adapter<*>? = null
        private var viewBindCallback: ((View) -> Unit)? = null
        private var visibleChangeCallback: ((Boolean) -> Unit)? = null
        private var emptyText: String = ""
        @DrawableRes
        private var emptyIconRes: Int = 0
        var emptyView: View? = null
        private var textSize = 12f
        private var textColor = AppEt.getColor(R.color.main_text_color)
        private var background: Drawable? = null

        /**
         * 复位信息
         */
        fun reset() {
            // Leaves layoutRes, text, icon, styling, bindPending, pendingViewGroup and
            // observedAdapter as they are, so a reused builder keeps those settings.
            context = null
            adapterObserver = null
            viewBindCallback = null
            visibleChangeCallback = null
            isEmptyFunc = null
            emptyView = null
        }

        private fun attachEmptyView(viewGroup: ViewGroup) {
            // Removing the view from this same container first lets attachTo be called repeatedly
            // with one container without addView rejecting a child that already has that parent.
            emptyView?.let { core ->
                viewGroup.removeView(core)
                viewGroup.addView(emptyView)
                // Visibility, the margin update and the first-init callback run 66 ms after
                // addView, not in the same pass.
                DelayHelper.postDelay(66L) {
                    onEmptyViewAttached(viewGroup)
                }
            }
        }
        private fun postMarginAdjust(viewGroup: ViewGroup) {
            ThreadUtils2.runOnUiThread {
                adjustMarginTopSpace(viewGroup)
            }
        }
        /**
         * Searches the container's siblings for the first MarginTopSpace and calls requestUpdate
         * on it; nothing happens if the container has no ViewGroup parent or no such sibling.
         */
        private fun adjustMarginTopSpace(viewGroup: ViewGroup) {
            (viewGroup.parent as? ViewGroup)?.children?.firstOrNull {
                it is MarginTopSpace
            }?.let {(it as? MarginTopSpace)?.requestUpdate()
            }
        }
        private fun onEmptyViewAttached(viewGroup: ViewGroup) {
            if(isEmptyFunc != null) {
                // Comparing with true treats a null result as not empty, which hides the view.
                val isEmpty = isEmptyFunc?.invoke() == true
                emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                visibleChangeCallback?.invoke(isEmpty)
            }
            // The margin update is queued on the container's message queue and then handed to
            // runOnUiThread, so it runs after pending layout work.
            viewGroup.post{
                postMarginAdjust(viewGroup)
            }
            // Cleared so that a later async inflate does not attach to this container again.
            pendingViewGroup = null
            firstInitCallback?.invoke(this)
        }
        /**
         * Acts only when the empty view itself is a SwipeRefreshLayout; callers use it whenever
         * content is present.
         */
        private fun stopRefreshing() {
            val view = emptyView
            if (view is SwipeRefreshLayout) {
                view.isRefreshing = false
            }
        }

        /**
         * 设置上下文，方便为空视图执行各种操作
         */
        fun setContext(ctx: Context): Builder {
            context = ctx
            return this
        }

        /**
         * 设置布局文件
         */
        fun setLayoutRes(@LayoutRes aLayoutRes: Int): Builder {
            layoutRes = aLayoutRes
            return this
        }

        /**
         * 设置首次初始化完成回调函数
         */
        fun setFirstInitCallback(firstInitViewComplete: (Builder) -> Unit): Builder {
            firstInitCallback = firstInitViewComplete
            return this
        }

        /**
         * 设置适配器
         */
        fun setAdapter(adapter: RecyclerView.Adapter<*>?): Builder {
            // The old pair is captured before the fields are overwritten, so the deferred
            // unregister targets the previous adapter and observer, not the new ones.
            val oldAdapter = observedAdapter
            val oldObserver = adapterObserver
            ThreadUtils2.execute({
                fun unregisterAdapterObserver() {
                    oldObserver?.let {
                        oldAdapter?.unregisterAdapterDataObserver(it)
                    }
                }

                unregisterAdapterObserver()
            }, false)
            // On each data change, re-evaluates the predicate, sets visibility, notifies the
            // listener and, when content is present, stops the refresh indicator.
            adapterObserver = CustomAdapterDataObserver {
                if(isEmptyFunc != null) {
                    val isEmpty = isEmptyFunc?.invoke() == true
                    emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    visibleChangeCallback?.invoke(isEmpty)
                    if (!isEmpty) {
                        stopRefreshing()
                    }
                }
            }
            // With a null adapter the observer is created but not registered, and observedAdapter
            // becomes null.
            adapter?.registerAdapterDataObserver(adapterObserver!!)
            observedAdapter = adapter
            // Requires context to be an AppCompatActivity; on destroy, the observer held at that
            // time is unregistered from this call's adapter and the field is cleared. Each
            // setAdapter call adds another lifecycle observer.
            ThreadUtils2.runOnUiThread {
                (context as AppCompatActivity).lifecycle.addObserver(
                    OnDestroyLifeObserver {
                        ThreadUtils2.runOnUiThread {
                            adapterObserver?.let {
                                adapter?.unregisterAdapterDataObserver(it)
                                adapterObserver = null
                            }
                        }
                    }
                )
            }
            return this
        }

        /**
         * Unlike the adapter observer, this goes through showEmptyView and hideEmptyView, so the
         * listener fires each time and hiding also stops refreshing.
         */
        fun refreshVisibility() {
            if(isEmptyFunc != null) {
                val isEmpty = isEmptyFunc?.invoke()?:false
                if(isEmpty) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            }
        }

        /**
         * 设置空视图判断函数
         */
        fun setIsEmptyFunc(isEmptyFunc: () -> Boolean): Builder {
            this.isEmptyFunc = isEmptyFunc
            return this
        }

        fun showChildView(resId: Int) {
            // Does nothing if the empty view is not inflated yet or has no child with that id.
            val v = emptyView?.findViewById<View>(resId)?:return
            v.visibility = View.VISIBLE
        }

        fun hideChildView(resId: Int) {
            val v = emptyView?.findViewById<View>(resId)?:return
            v.visibility = View.GONE
        }

        /**
         * The listener is notified with true even when emptyView is still null.
         */
        fun showEmptyView() {
            emptyView?.visibility = View.VISIBLE
            visibleChangeCallback?.invoke(true)
        }

        fun hideEmptyView() {
            emptyView?.visibility = View.GONE
            visibleChangeCallback?.invoke(false)
            stopRefreshing()
        }

        /**
         * 设置空视图初始化完毕回调函数
         */
        fun setViewBindCallback(viewBindCallBack: (View) -> Unit): Builder {
            viewBindCallback = viewBindCallBack
            if(bindPending) {
                emptyView?.let {
                    viewBindCallBack(it)
                }
                bindPending = false
            }
            return this
        }

        /**
         * 空视图变化回调函数
         */
        fun setVisibleChangeCallback(emptyViewVisibleChange: (Boolean) -> Unit): Builder {
            visibleChangeCallback = emptyViewVisibleChange
            return this
        }

        /**
         * 设置空视图文案文本大小
         */
        fun setTextSize(size: Float) :Builder {
            textSize = size
            return this
        }

        /**
         * 设置空视图文案文本颜色
         */
        fun setTextColor(color: Int): Builder {
            textColor = color
            return this
        }

        /**
         * 为空视图填充布局,同步执行
         */
        fun inflateEmptyView(container: ViewGroup?): Builder {
            // Removes any previous empty view from its parent, inflates a new one, applies text
            // size, color, background, id, icon and text, hides it, then runs the bind callback.
            if(layoutRes==0) {
                layoutRes = IdFetcherEt.getLayoutId(AppEt.getAppContext(), "layout_empty_adapter_layout")
            }
            emptyView?.let {existEmptyView ->
                (existEmptyView.parent as? ViewGroup)?.let {
                    it.removeView(emptyView)
                }
            }
            emptyView = ViewUtil.inflateLayout(context, layoutRes, container)
            val textView = emptyView?.findViewById<TextView>(IdFetcherEt.getViewId("emptyTextTv"))
            textView?.textSize = textSize
            textView?.setTextColor(textColor)
            background?.let {
                emptyView?.background = it
            }
            // Starts hidden; it becomes visible only through the predicate or showEmptyView.
            emptyView?.visibility = View.GONE
            emptyView?.let { emptyCore ->
                emptyCore.id = R.id.codeEmptyView
                val iconId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyIconIv")
                val textId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyTextTv")
                // The layout must contain both the icon and text views, otherwise the not-null
                // assertions throw.
                val emptyIconIv = emptyCore.findViewById<ImageView>(iconId)!!
                val emptyTv = emptyCore.findViewById<TextView>(textId)!!
                emptyIconIv.setImageResource(emptyIconRes)
                emptyTv.text = emptyText
                viewBindCallback?.invoke(emptyCore)
            }
            bindPending = true
            return this
        }
        fun setEmptyText(text: String): Builder {
            emptyText = text
            return this
        }

        fun setBackground(backgroundDr: Drawable): Builder {
            background = backgroundDr
            return this
        }

        /**
         * Applied 50 ms later to whatever emptyView is then, keeping the other three paddings; if
         * emptyView is null at that moment, nothing is applied.
         */
        fun setBottomPadding(bottom: Int) {
            DelayHelper.postDelay(50L) {
                emptyView?.let {
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom)
                }
            }
        }
        /**
         * 为空视图绑定指定文案
         */
        fun setEmptyTextView(text: String) {
            // Changes only the live view; emptyText is unchanged, so the next inflate shows the
            // earlier text again. setEmptyIcon relates to emptyIconRes in the same way.
            val textId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyTextTv")
            emptyView?.findViewById<TextView>(textId)?.text = text
        }
        fun setEmptyIcon(iconId: Int) {
            val iconViewId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyIconIv")
            emptyView?.findViewById<ImageView>(iconViewId)?.setImageResource(iconId)
        }

        /**
         * 设置空视图图标资源
         */
        fun setEmptyIconRes(@DrawableRes iconRes: Int): Builder {
            emptyIconRes = iconRes
            return this
        }

        /**
         * 异步填充空布局
         */
        fun inflateEmptyViewAsync(viewGroup: ViewGroup): Builder {
            // context must be non-null here. bindPending is set as soon as the request is queued,
            // before the view exists.
            if(layoutRes==0) {
                layoutRes = IdFetcherEt.getLayoutId(AppEt.getAppContext(), "layout_empty_adapter_layout")
            }
            emptyView?.let { existEmptyView ->
                (existEmptyView.parent as? ViewGroup)?.removeView(emptyView)
            }

            // The callback repeats the synchronous styling steps, then attaches to a container
            // that attachTo stored while the view was missing.
            AsyncLayoutInflater(context!!).inflate(layoutRes, viewGroup) { view, _, _ ->
                emptyView = view
                //设置字体文案大小和颜色
                emptyView?.findViewById<TextView>(IdFetcherEt.getViewId("emptyTextTv"))?.let {
                    it.textSize = textSize
                    it.setTextColor(textColor)
                }
                //设置背景
                background?.let {
                    emptyView?.background = it
                }
                emptyView?.visibility = View.GONE
                emptyView?.let { emptyCore ->
                    emptyCore.id = R.id.codeEmptyView
                    val iconId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyIconIv")
                    val textId = IdFetcherEt.getViewId(AppEt.getAppContext(), "emptyTextTv")
                    val emptyIconIv = emptyCore.findViewById<ImageView>(iconId)!!
                    val emptyTv = emptyCore.findViewById<TextView>(textId)!!
                    emptyIconIv.setImageResource(emptyIconRes)
                    emptyTv.text = emptyText
                    viewBindCallback?.invoke(emptyCore)
                    pendingViewGroup?.let {
                        attachEmptyView(it)
                    }
                }
            }
            bindPending = true
            return this
        }

        /**
         * 填充空布局至目标容器
         */
        fun attachTo(viewGroup: ViewGroup):Builder {
            // With a view already present, it attaches now; otherwise the container waits in
            // pendingViewGroup for inflateEmptyViewAsync's callback.
            emptyView?.let {_ ->
                //有视图就直接填充
                attachEmptyView(viewGroup)
            } ?: run {
                //没有就拿到目标虚拟组件，等待后面填充进去
                pendingViewGroup = viewGroup
            }
            return this
        }
    }

}
