/*
 * Runs the product search entry screen: a keyword box plus two tag clouds, one filled from the
 * stored search history and one from the keywords SearchModel loads. Pressing the keyboard's
 * search action or tapping any tag goes through startSearch, which asks ProductSearcher for
 * results and opens ProductSearchResultActivity with them. Each tag adapter wraps one of the two
 * list fields directly, so changing a list in place and notifying the adapter redraws its cloud
 * without building a new adapter. The nested adapter turns each string into a padded, styled
 * TextView.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.aoaojao.app.global.R
import com.tellador.customer.model.SearchModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ProductSearchActivity : BaseLifeCycleActivity() {

    private var hotTagLayout: TagFlowLayout? = null
    private var historyTagLayout: TagFlowLayout? = null
    private var searchEditText: EditText? = null
    private var clearView: View? = null
    /**
     * Each adapter holds these exact list instances, so in-place changes here show up in the
     * layout once the adapter is notified.
     */
    private val hotSearchData: ArrayList<String> = ArrayList()
    private val historySearchTagData: ArrayList<String> = ArrayList()

    private fun startSearch(keyword: String) {
        // Sort 1 is passed, so every search started here uses the first sort option. The result
        // screen opens only when the searcher's callback fires, and an empty keyword stops inside
        // searchProducts without one.
        ProductSearcher.searchProducts(this, keyword, 1) {
            ProductSearchResultActivity.launch(this, it)
        }
    }
    private fun createTagAdapter(ctx: Context, tagData: ArrayList<String>): TagAdapter<String> {
        return TagFlowAdapter(ctx, tagData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search)
        val cancelView = findViewById<View>(R.id.cancelText)
        cancelView?.setOnClickListener {
            finish()
        }
        this.searchEditText = findViewById<EditText>(R.id.searchEt)
        this.hotTagLayout = findViewById<TagFlowLayout>(R.id.tagFlowLayout)
        this.historyTagLayout = findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        this.clearView = findViewById<View>(R.id.commonClearCart)
        // If the loaded history is null or empty, the history layout gets no adapter and no click
        // listener.
        SearchHistoryStore.loadHistory { res ->
            res?.let {
                if (it.isNotEmpty()) {
                    this.historySearchTagData.addAll(it)
                    this.historyTagLayout?.setAdapter(this.createTagAdapter(this, this.historySearchTagData))
                    this.historyTagLayout?.setOnTagClickListener { _, pos, _ ->
                        val keyword = this.historySearchTagData[pos]
                        if (keyword.isNotEmpty()) {
                            this.startSearch(keyword)
                        }
                        // Returning true marks the tap as handled.
                        true
                    }
                }
            }
        }
        this.searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action is consumed; other IME actions return false so default
                // handling still runs.
                this.startSearch(this.searchEditText?.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        SearchModel.getInstance().loadKeywords(this) {
            // Clearing first means a repeated callback replaces the earlier keywords instead of
            // appending duplicates.
            if (hotSearchData.isNotEmpty()) {
                hotSearchData.clear()
            }
            hotSearchData.addAll(it)
            if (hotSearchData.isNotEmpty()) {
                // A new adapter is set on every non-empty delivery, paired with a click listener
                // that reads from the same list.
                hotTagLayout?.setAdapter(createTagAdapter(this, hotSearchData))
                hotTagLayout?.setOnTagClickListener { _, pos, _ ->
                    val keyword = hotSearchData[pos]
                    if (keyword.isNotEmpty()) {
                        this.startSearch(keyword)
                    }
                    true
                }
            }
        }
        clearView?.setOnClickListener {
            // The cache entry is cleared for the current user id, then the in-memory list is
            // emptied, so the screen and storage both end up without history.
            SearchHistoryStore.clearHistoryCache(PersistKeys.getUserId().toString())
            historySearchTagData.clear()
            // If history never loaded, the layout has no adapter and this notify is skipped.
            historyTagLayout?.adapter?.notifyDataChanged()
        }
    }

    /**
     * Builds one TextView per tag with the shared background, text colour and 13sp size.
     */
    private class TagFlowAdapter(private val context: Context, list: ArrayList<String>) : TagAdapter<String>(list) {
        override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
            val t = TextView(context)
            // A null item is shown as an empty tag.
            t.text = s ?: ""
            // Sizes are converted from dp so tags keep the same physical size on any density: 9dp
            // vertical and 14dp horizontal padding, and an 8dp top and end margin.
            val paddingVerticalPx = DensityUtils.dpToPx(context, 9f)
            val paddingHorizontalPx = DensityUtils.dpToPx(context, 14f)
            t.setPadding(paddingHorizontalPx, paddingVerticalPx, paddingHorizontalPx, paddingVerticalPx)
            t.setBackgroundResource(R.drawable.ic_search_tag_drawable)
            t.setTextColor(DensityUtils.getColor(R.color.main_text_color))
            t.textSize = 13f
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val marginPxVal = DensityUtils.dpToPx(context, 8f)
            layoutParams.topMargin = marginPxVal
            layoutParams.marginEnd = marginPxVal
            t.layoutParams = layoutParams
            return t
        }
    }
}
