/*
 * Runs a keyword search screen with an edit field, a search button, a tag list of past keywords,
 * and a frame that holds one result fragment tagged "searchResult". Startup reads an optional
 * "keyWord" extra, wires the views and builds a SearchPresenter whose history comes from
 * SameIndustrySearchHistory. Every search goes through doSearch, which shows loading and hands the
 * keyword to the fragment. The fragment's close callback returns control to the presenter, which
 * drives visibility through the SearchView overrides here; back navigation brings the history
 * panel back once the fragment back stack is empty.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.aoaojao.app.global.R
import com.tellador.customer.order.orderSearch.OrderSearchHistoryCache
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.tellador.customer.teachVideo.function.SameIndustrySearchHistory

class VideoLiftContentSearchActivity :
    BaseLifeCycleActivity(R.layout.activity_index_product_and_video_search), SearchPresenter.SearchView {

    private var historyTagFlowLayout: TagFlowLayout? = null
    private var clearCartView: View? = null
    private var searchTextView: TextView? = null
    private var searchEditText: EditText? = null
    private var historySearchPanel: View? = null
    private var contentFrame: FrameLayout? = null
    private lateinit var searchPresenter: SearchPresenter

    override fun setHistoryAdapter(adapter: TagAdapter<String>) {
        historyTagFlowLayout?.adapter = adapter
    }

    /**
     * Called by the presenter to switch between results and history. Showing the fragment pushes a
     * back-stack entry so Back can undo it (see onBackPressed); hiding it pushes none. Before the
     * first search no fragment exists, so only the two views change.
     */
    override fun showResultState(showResult: Boolean, showHistoryState: Boolean) {
        val activity = this
        contentFrame?.isVisible = showResult
        setHistoryPanelVisible(showHistoryState)
        val searchResultFragment =
            activity.supportFragmentManager.findFragmentByTag("searchResult")
        if (searchResultFragment != null) {
            activity.supportFragmentManager.beginTransaction().apply {
                if (showResult) {
                    show(searchResultFragment)
                    addToBackStack(null)
                } else {
                    hide(searchResultFragment)
                    disallowAddToBackStack()
                }
                commitAllowingStateLoss()
            }
        }
    }

    private lateinit var loadingHelper: LoadingHelper

    /**
     * The close callback asks the presenter for search state, then dismisses doSearch's loading 50
     * ms later; the isInitialized check covers a callback that runs before onCreate assigns
     * loadingHelper.
     */
    private fun createResultFragment(): VideoLiftSearchResultFragment {
        return VideoLiftSearchResultFragment().also {
            it.setOnCloseCallback {
                searchPresenter.showSearchState(true)
                DelayHelper.runDelayed(50L) {
                    if (::loadingHelper.isInitialized) {
                        loadingHelper.dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * The first call adds a new result fragment into contentFragment under "searchResult", and
     * later calls re-show it; the cast matches how this class adds that tag. Loading stays visible
     * until the fragment's close callback dismisses it.
     */
    fun doSearch(keyword: String) {
        loadingHelper.showLoading()
        val fragment = supportFragmentManager.findFragmentByTag("searchResult")
        supportFragmentManager.beginTransaction().apply {
            if (fragment == null) {
                val resultFragment = createResultFragment()
                this@apply.replace(R.id.contentFragment, resultFragment, "searchResult")
                    .show(resultFragment)
                commitAllowingStateLoss()
                resultFragment.performSearch(keyword)
            } else {
                show(fragment)
                commitAllowingStateLoss()
                (fragment as VideoLiftSearchResultFragment).performSearch(keyword)
            }
        }
    }

    override fun setHistoryPanelVisible(visible: Boolean) {
        historySearchPanel?.isVisible = visible
    }

    /**
     * Empties the cached history stored under the index search key and redraws the tag list.
     */
    override fun clearHistory() {
        OrderSearchHistoryCache.run {
            clearByKey(getIndexSearchKey())
            historyTagFlowLayout?.adapter?.notifyDataChanged()
        }
    }

    /**
     * loadingHelper is assigned at the end of onCreate, so the guard covers an activity destroyed
     * before that line ran.
     */
    override fun onDestroy() {
        if (::loadingHelper.isInitialized) {
            loadingHelper.dismissLoading()
        }
        super.onDestroy()
    }

    /**
     * super pops one fragment entry, or finishes the activity when none remain; at zero entries,
     * results are hidden and history is shown.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            contentFrame?.isVisible = false
            historySearchPanel?.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword = intent?.getStringExtra("keyWord")
        findViewById<View>(R.id.commonBackIv)!!.setOnClickListener {
            onBackPressed()
        }
        clearCartView = findViewById(R.id.commonClearCart)
        historyTagFlowLayout = findViewById(R.id.historyTagFlowLayout)
        searchTextView = findViewById(R.id.searchText)
        searchEditText = findViewById(R.id.searchEt)
        historySearchPanel = findViewById(R.id.historySearchPanel)
        contentFrame = findViewById(R.id.contentFragment)
        searchEditText?.apply {
            setText(keyword)
            // Puts the cursor after the preset keyword; with no extra the text is null and the
            // cursor goes to 0.
            setSelection(keyword?.length ?: 0)
            // The keyboard's search action clicks the search button, so both paths share its
            // empty-text check.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTextView?.performClick()
                    true
                } else
                    false
            }
        }
        searchPresenter = object : SearchPresenter(this, this) {
            override fun loadCacheData(callback: (ArrayList<String>) -> Unit) {
                SameIndustrySearchHistory.loadSearchHistoryBackup {
                    callback(it)
                }
            }
        }
        searchPresenter.loadHistory()
        // Clears both the SameIndustrySearchHistory backup and the presenter's history.
        clearCartView?.setOnClickListener {
            SameIndustrySearchHistory.clearSearchHistoryBackup()
            searchPresenter.clearHistory()
        }
        // A tapped keyword fills the field and searches at once, skipping the button's empty
        // check; returning true marks the tap handled.
        historyTagFlowLayout?.setOnTagClickListener { view, position, parent ->
            val historyItem = searchPresenter.getHistoryItem(position)
            searchEditText?.apply {
                setText(historyItem)
                setSelection(historyItem.length)
            }
            doSearch(historyItem)
            return@setOnTagClickListener true
        }
        // An empty field starts no search.
        searchTextView?.setOnClickListener {
            searchEditText?.text.toString().run {
                if (isNotEmpty()) {
                    doSearch(this)
                }
            }
        }
        loadingHelper = LoadingHelper(this)
    }
}
