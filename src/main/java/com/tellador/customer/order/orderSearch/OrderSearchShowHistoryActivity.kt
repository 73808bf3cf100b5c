/*
 * Shows the current user's saved order search keywords as tappable tags and runs searches in a
 * result fragment on the same screen. onCreate binds the views and fills historyTagData from
 * OrderSearchHistoryCache. It also routes tag taps, the search text and the keyboard search action
 * to beginSearch. beginSearch adds the result fragment under the tag "searchResult" on first use
 * and reuses it after that. The fragment's show-result callback then calls updateResultVisibility
 * to reveal the results and hide the history panel.
 */
package com.tellador.customer.order.orderSearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.aoaojao.app.global.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OrderSearchShowHistoryActivity : BaseLifeCycleActivity() {

    /**
     * The tag adapter holds this same list, so the clear and tag-click handlers change and index
     * it directly instead of rebuilding the adapter.
     */
    private val historyTagData = ArrayList<String>()
    private var tagFlowLayout: TagFlowLayout? = null
    private var clearButton: View? = null
    private var searchTextView: TextView? = null
    private var searchEditText: EditText? = null
    private var historySearchPanel: View? = null
    private var contentFrame: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search_history)
        // The keyword passed in under "keyWord" only prefills the edit box below; it does not
        // start a search.
        val startKeyword = intent?.getStringExtra("keyWord")
        findViewById<View>(R.id.commonBackIv)?.setOnClickListener { onBackPressed() }
        clearButton = findViewById(R.id.commonClearCart)
        tagFlowLayout = findViewById(R.id.historyTagFlowLayout)
        searchTextView = findViewById(R.id.searchText)
        searchEditText = findViewById(R.id.searchEt)
        historySearchPanel = findViewById(R.id.historySearchPanel)
        contentFrame = findViewById(R.id.contentFragment)

        // An adapter is created only when history is non-empty. With no history, tagFlowLayout has
        // no adapter and the clear button's notify call does nothing.
        OrderSearchHistoryCache.loadHistory(Consumer { data ->
            if (data.isNullOrEmpty()) return@Consumer
            historyTagData.addAll(data)
            tagFlowLayout?.adapter = createTagAdapter(this, historyTagData)
        })
        clearButton?.setOnClickListener {
            // The Int user id becomes the same "orderHistorySearch_uid_<id>" key that loadHistory
            // used by default, e.g. id 42 clears "orderHistorySearch_uid_42".
            OrderSearchHistoryCache.clearUserHistory(PersistKeys.getUserId().toString())
            historyTagData.clear()
            tagFlowLayout?.adapter?.notifyDataChanged()
        }
        tagFlowLayout?.setOnTagClickListener { _, position, _ ->
            val text = historyTagData[position]
            searchEditText?.setText(text)
            // Puts the cursor after the inserted keyword.
            searchEditText?.setSelection(text.length)
            beginSearch(text)
            true
        }
        // Searches whatever is in the edit box, including an empty string; no trimming or empty
        // check is done here.
        searchTextView?.setOnClickListener { beginSearch(searchEditText?.text.toString()) }
        searchEditText?.setText(startKeyword)
        searchEditText?.setSelection(startKeyword?.length ?: 0)
        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Sends the keyboard search action through the same click handler; returning true
                // consumes it, and other actions fall through to default handling.
                searchTextView?.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Finds the result fragment by its tag. On first use it is created with the keyword through
     * its constructor; after that, the existing instance is shown and asked to search again.
     */
    private fun beginSearch(searchText: String) {
        val fragmentManager = this.supportFragmentManager
        val searchResultFragment = fragmentManager.findFragmentByTag("searchResult")
        val transaction = fragmentManager.beginTransaction()
        if (searchResultFragment == null) {
            val orderSearchResultFragment = OrderSearchResultFragment(searchText)
            // Until the fragment calls this back, the results frame keeps its current visibility
            // and the history panel stays in place.
            orderSearchResultFragment.setShowResultCallback {
                updateResultVisibility(true, false)
            }
            // replace removes whatever else sits in contentFragment. commitAllowingStateLoss lets
            // the commit run even after the activity state is saved, at the risk of losing it on
            // restore.
            transaction.replace(R.id.contentFragment, orderSearchResultFragment, "searchResult").show(orderSearchResultFragment)
            transaction.commitAllowingStateLoss()
        } else {
            transaction.show(searchResultFragment)
            transaction.commitAllowingStateLoss()
            (searchResultFragment as OrderSearchResultFragment).search(searchText)
        }
    }

    /**
     * Toggles the container views and the fragment's own shown or hidden state together, so the
     * two cannot drift apart; in this screen it is only called to show results and hide history.
     */
    private fun updateResultVisibility(showResult: Boolean, showHistory: Boolean) {
        contentFrame?.visibility = if (showResult) View.VISIBLE else View.GONE
        historySearchPanel?.visibility = if (showHistory) View.VISIBLE else View.GONE
        val resultFragment = supportFragmentManager.findFragmentByTag("searchResult")
        if (resultFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            if (showResult) {
                transaction.show(resultFragment)
            } else {
                transaction.hide(resultFragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    private fun createTagAdapter(context: Context, dataList: ArrayList<String>): TagAdapter<String> {
        return OrderSearchTagAdapter(context, dataList)
    }

    /**
     * Builds one padded, styled TextView per history entry; positions line up with dataList, which
     * the click handler indexes.
     */
    private class OrderSearchTagAdapter(
        private val context: Context,
        private val dataList: ArrayList<String>
    ) : TagAdapter<String>(dataList) {
        override fun getView(parent: FlowLayout, position: Int, text: String?): View {
            val textView = TextView(context)
            textView.setText(text ?: "")
            // The padding sizes are given in dp and converted to pixels for the current screen
            // density.
            val verticalPadding = DensityUtils.dp2px(context, 9.0f)
            val horizontalPadding = DensityUtils.dp2px(context, 14.0f)
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            textView.setBackgroundResource(R.drawable.ic_search_tag_drawable)
            textView.setTextColor(DensityUtils.getColor(R.color.main_text_color))
            textView.textSize = 13f
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = DensityUtils.dp2px(context, 8.0f)
            // Uses the same 8dp gap on the top and end sides, so tags are spaced evenly across
            // rows and columns.
            layoutParams.marginEnd = layoutParams.topMargin
            textView.layoutParams = layoutParams
            return textView
        }
    }
}
