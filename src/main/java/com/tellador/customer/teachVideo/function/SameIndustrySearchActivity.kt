/*
 * Runs a search screen where history tags, a text field and one result fragment are coordinated
 * through a SearchPresenter. onCreate reads the keyWord and searchType extras, wires the views and
 * builds a presenter whose history comes from SameIndustrySearchHistory. A button click, IME
 * search, Enter key or history tag tap leads to beginSearch, which creates or reuses a fragment
 * tagged for the current searchType and hands it the query. That fragment's result callback goes
 * to presenter.showSearchState, which calls back into showResultState to switch between the
 * result, history and empty panels. A loading dialog is shown when a search starts and is
 * dismissed from that callback or in onDestroy.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.ActivityIndexProductAndVideoSearchBinding
import com.tellador.customer.order.orderSearch.OrderSearchHistoryCache
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.tellador.customer.teachVideo.function.SameIndustrySearchHistory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SameIndustrySearchActivity : BaseLifeCycleActivity(), SearchPresenter.SearchView {

    private var historyTagLayout: TagFlowLayout? = null
    private var historyPanel: View? = null
    private var clearButton: View? = null
    private var searchText: TextView? = null
    private var searchEt: EditText? = null
    private var contentFragment: FrameLayout? = null
    private lateinit var searchPresenter: SearchPresenter
    private lateinit var loadingHelper: LoadingHelper
    /**
     * Defaults to 1 when the intent has no extra; it selects the result fragment class, the
     * fragment tag and the source sent to the recent-video screen.
     */
    private var searchType: Int = 1

    private lateinit var rootBinding: ActivityIndexProductAndVideoSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityIndexProductAndVideoSearchBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        val keyWord = intent?.getStringExtra("keyWord")
        // getIntExtra already falls back to the current value, and the elvis covers a null intent.
        searchType = intent?.getIntExtra("searchType", searchType) ?: searchType
        val backIv = findViewById<View>(R.id.commonBackIv)!!
        backIv.setOnClickListener { onBackPressed() }
        clearButton = findViewById(R.id.commonClearCart)
        historyTagLayout = findViewById(R.id.historyTagFlowLayout)
        searchText = findViewById(R.id.searchText)
        searchEt = findViewById(R.id.searchEt)
        historyPanel = findViewById(R.id.historySearchPanel)
        contentFragment = findViewById(R.id.contentFragment)
        if (searchType == 4) {
            //隐藏掉
            rootBinding.watchVideoRecordLayout.visibility = View.GONE
        }
        rootBinding.watchVideoRecordLayout.setOnClickListener {
            // Maps searchType to the "source" extra: 1 and 2 swap, 3 and 5 map to themselves, and
            // anything else (including 4) becomes 2, so searchType 1 opens the list with source 2.
            val source = when (searchType) {
                1 -> 2
                2 -> 1
                3 -> 3
                5 -> 5
                else -> 2
            }
            val bundle = bundleOf("source" to source)
            ThreadUtils2.runOnUi {
                ActivityNavigator.start(
                    this@SameIndustrySearchActivity,
                    RecentVideoPlayListActivity::class.java,
                    bundle,
                    true,
                    null
                )
            }
        }
        searchEt?.setText(keyWord)
        // Puts the cursor after the prefilled keyword; with no extra the text is null and the
        // cursor goes to 0.
        searchEt?.setSelection(keyWord?.length ?: 0)
        if (searchType == 4) {
            //搜索好友
            searchEt?.setHint(AppEt.getString(R.string.input_friend_name))
        }
        // Both the IME search action and a hardware Enter are routed through the search button's
        // click, so the empty-text check lives in one place; returning true consumes the event.
        searchEt?.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener when {
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    searchText?.performClick()
                    true
                }
                event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    searchText?.performClick()
                    true
                }
                else -> false
            }
        }
        // The presenter must exist before loadHistory and before any listener below uses it; the
        // anonymous subclass only supplies where the history comes from.
        searchPresenter = object : SearchPresenter(this@SameIndustrySearchActivity, this) {
            override fun loadCacheData(callback: (ArrayList<String>) -> Unit) {
                SameIndustrySearchHistory.loadSearchHistory { callback(it) }
            }
        }
        searchPresenter.loadHistory()
        // Clears the stored history first, then the presenter's list, and the presenter in turn
        // calls this activity's clearHistory.
        clearButton?.setOnClickListener {
            SameIndustrySearchHistory.clearSearchHistory()
            searchPresenter.clearHistory()
        }

        // The position indexes the presenter's history list, which is the same list backing the
        // tag adapter, so the tapped tag and the returned text match.
        historyTagLayout?.setOnTagClickListener { _, position, _ ->
            val item = searchPresenter.getHistoryItem(position)
            searchEt?.setText(item)
            searchEt?.setSelection(item.length)
            beginSearch(item)
            true
        }
        // Only an empty field is ignored; whitespace-only text is still searched.
        searchText?.setOnClickListener {
            val keyText = searchEt?.text.toString()
            if (keyText.isNotEmpty()) {
                beginSearch(keyText)
            }
        }
        loadingHelper = LoadingHelper(this)
    }

    override fun onDestroy() {
        // loadingHelper is lateinit, so it is checked before dismissing a dialog that may still be
        // showing.
        if (this::loadingHelper.isInitialized) {
            loadingHelper.dismissLoading()
        }
        super.onDestroy()
    }

    /**
     * The adapter holds the presenter's list, which was already emptied, so notifyDataChanged
     * redraws the layout with no tags.
     */
    override fun clearHistory() {
        OrderSearchHistoryCache.clearByKey(
            OrderSearchHistoryCache.getIndexSearchKey()
        )
        historyTagLayout?.adapter?.notifyDataChanged()
    }

    /**
     * After super pops a back stack entry, no entries left means the result fragment is gone, so
     * the result container is hidden and the history shown again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            contentFragment?.visibility = View.GONE
            historyPanel?.visibility = View.VISIBLE
        }
    }

    override fun setHistoryPanelVisible(visible: Boolean) {
        historyPanel?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setHistoryAdapter(adapter: TagAdapter<String>) {
        historyTagLayout?.adapter = adapter
    }

    /**
     * Reached through presenter.showSearchState: true shows results and hides history, and false
     * does the reverse and also reveals the empty-result layout.
     */
    override fun showResultState(isShowResult: Boolean, isShowHistory: Boolean) {
        contentFragment?.visibility = if (isShowResult) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setHistoryPanelVisible(isShowHistory)
        val fragmentManager = supportFragmentManager
        // The fragment transaction runs only once beginSearch has added a fragment under the tag
        // for the current searchType.
        val fragment = fragmentManager.findFragmentByTag(getResultFragmentTag())
        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            if (isShowResult) {
                transaction.show(fragment)
            } else {
                //将回退栈中所有的片段出栈
                fragmentManager.popBackStack(
                    "showRet",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // Popping "showRet" inclusively removes the entry added by beginSearch, so a later
                // back press does not bring the results back.
                transaction.hide(fragment)
                transaction.disallowAddToBackStack()
            }
            // Skips committing when nothing was queued.
            if (!transaction.isEmpty) {
                transaction.commitAllowingStateLoss()
            }
        }
        // INVISIBLE keeps the empty-result layout's space while results are shown.
        if (!isShowResult) {
            rootBinding.emptyResultLayout.visibility = View.VISIBLE
        } else {
            rootBinding.emptyResultLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * For example, searchType 3 gives "searchResult3", so each type looks up its own fragment.
     */
    private fun getResultFragmentTag(): String {
        return "searchResult" + searchType
    }

    /**
     * Shows the loading dialog, then either creates the result fragment and delivers the query
     * once it resumes, or shows the existing one and queries it at once.
     */
    fun beginSearch(text: String) {
        loadingHelper.showLoading()
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(getResultFragmentTag())
        val transaction = fragmentManager.beginTransaction()
        // The first search adds a back stack entry named "showRet", the name showResultState pops.
        if (fragment == null) {
            val newFragment = createResultFragment(searchType)
            transaction.replace(
                R.id.contentFragment,
                newFragment,
                getResultFragmentTag()
            ).show(newFragment)
            transaction.addToBackStack("showRet")
            // The commit is asynchronous, so the new fragment is not resumed yet and the query is
            // delivered through the resume observer below.
            transaction.commitAllowingStateLoss()
            //等回到前台（也就是刚刚创建的fragment的声明周期流转到resume后）触发搜索
            newFragment.lifecycle.addObserver(OnResumeLifeObserver {
                (newFragment as? VideoViewCallback)?.beginSearch(text)
            })
        } else {
            transaction.show(fragment)
            transaction.commitAllowingStateLoss()
            (fragment as VideoViewCallback).beginSearch(text)
        }
    }

    private fun createResultFragment(searchType: Int): Fragment {
        // Types 1, 2 and 5 share LiftAndEduSearchResultFragment, 3 and 4 get their own fragments,
        // and any other value gets an EmptyFragment.
        val fragment = when (searchType) {
            1 -> LiftAndEduSearchResultFragment()
            2 -> LiftAndEduSearchResultFragment()
            3 -> SameIndustrySearchResultFragment()
            4 -> FriendSearchResultFragment()
            5 -> LiftAndEduSearchResultFragment()
            else -> EmptyFragment()
        }
        fragment.arguments = bundleOf("searchType" to searchType)
        if (fragment is VideoViewCallback) {
            // The Boolean is true when results are to be shown: panels are updated through the
            // presenter, the dialog is dismissed after 50 ms, and on true the keyboard is raised
            // on searchEt after another 120 ms; the coroutine runs in lifecycleScope, so it stops
            // if the activity is destroyed.
            fragment.setResultCallback {
                searchPresenter.showSearchState(it)
                lifecycleScope.launch {
                    delay(50)
                    if (this@SameIndustrySearchActivity::loadingHelper.isInitialized) {
                        loadingHelper.dismissLoading()
                    }
                    if (it) {
                        delay(120)
                        searchEt?.let { et ->
                            KeyboardUtils.showSoftInput(et)
                        }
                    }
                }
            }
        }
        return fragment
    }
}
