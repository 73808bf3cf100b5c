/*
 * Holds the search history in memory and drives a SearchView: loadHistory pulls entries from the
 * subclass's loadCacheData, builds a tag adapter over the same list and shows the history panel
 * only when entries exist. The view reads tapped entries with getHistoryItem, clearHistory empties
 * the list before asking the view to refresh, and showSearchState turns a result flag into panel
 * visibility.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

abstract class SearchPresenter(
    private var context: Context,
    private var iView: SearchView,
) {

    interface SearchView {

        fun setHistoryAdapter(adapter: TagAdapter<String>)

        fun setHistoryPanelVisible(visible: Boolean)

        fun showResultState(isShowResult: Boolean, isShowHistory: Boolean)

        fun clearHistory()
    }

    /**
     * Passed by reference to the adapter, so changes here are what the tag layout shows after
     * notifyDataChanged.
     */
    private val historyList = arrayListOf<String>()

    abstract fun loadCacheData(callback: (ArrayList<String>) -> Unit)

    private fun buildAdapter(
        context: Context,
        list: ArrayList<String>
    ): TagAdapter<String> {
        return HistoryTagAdapter(context, list)
    }

    fun getHistoryItem(position: Int): String {
        return historyList[position]
    }

    /**
     * The list is emptied before the view refreshes, so the redraw sees no entries.
     */
    fun clearHistory() {
        historyList.clear()
        iView.clearHistory()
    }

    /**
     * The panel stays hidden unless the callback delivers a non-empty list; entries are appended
     * to whatever the list already holds.
     */
    fun loadHistory() {
        iView.setHistoryPanelVisible(false)
        loadCacheData { list ->
            if (list.isNotEmpty()) {
                historyList.addAll(list)
                val adapter = buildAdapter(context, historyList)
                iView.setHistoryAdapter(adapter)
                iView.setHistoryPanelVisible(true)
            }
        }
    }

    fun showSearchState(isShow: Boolean) {
        if (isShow) {
            iView.showResultState(isShowResult = true, isShowHistory = false)
        } else {
            iView.showResultState(isShowResult = false, isShowHistory = true)
        }
    }

    private class HistoryTagAdapter(
        private val context: Context,
        list: ArrayList<String>
    ) : TagAdapter<String>(list) {
        /**
         * Each tag is a TextView with 14 dp horizontal and 9 dp vertical padding, 13 sp text, and
         * 8 dp top and end margins; a null item shows as empty text.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val textView = TextView(context)
            textView.text = t ?: ""
            val verticalPadding = DensityUtils.dpToPx(context, 9f)
            val horizontalPadding = DensityUtils.dpToPx(context, 14f)
            textView.setPadding(
                horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
            )
            textView.setBackgroundResource(R.drawable.ic_search_tag_drawable)
            textView.setTextColor(DensityUtils.getColor(R.color.main_text_color))
            textView.textSize = 13f
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = DensityUtils.dpToPx(context, 8f)
            layoutParams.marginEnd = layoutParams.topMargin
            textView.layoutParams = layoutParams
            return textView
        }

    }
}
