/*
 * Shows two video-list pages, one per tab, in a ViewPager2 under a TabLayout held in the parent
 * layout. onViewReady binds the parent layout, sets the toolbar inset and icons, and adds one tab
 * per title. onContentViewCreated then sizes the pager from that tab count and keeps pager and
 * tabs in step through two listeners. It ends by posting a switch to the second tab. Each page
 * fragment registers itself in a shared Bundle while it is alive, and the fragment's onDestroy
 * empties that Bundle.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.FragmentLiftTabParentBinding
import com.tellador.customer.databinding.IndexFragmentLiftVideoTabBinding
import com.tellador.customer.teachVideo.chat.FriendShowActivity
import com.tellador.customer.teachVideo.function.SameIndustrySearchActivity
import com.tellador.customer.teachVideo.function.TeachVideoViewHelper
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator

class LiftVideoTabFragment : BaseLoadingFragment(
    R.layout.index_fragment_lift_video_tab,
    R.layout.fragment_lift_tab_parent
) {
    /**
     * Bound in onViewReady; the methods that read it before that point will throw.
     */
    private lateinit var parentBinding: FragmentLiftTabParentBinding

    override fun usesTopMargin(): Boolean {
        return true
    }

    override fun shouldInflateAsync(): Boolean {
        return false
    }

    private lateinit var contentBinding: IndexFragmentLiftVideoTabBinding
    /**
     * The order sets each page: index 0 is the default-load list and index 1 is the course-load
     * list, as createTabFragment maps them.
     */
    private val tabTitles = arrayOf(AppEt.getString(R.string.focus), AppEt.getString(R.string.recommend))

    /**
     * Posting to the pager defers the switch until the pager's queued work, such as its first
     * layout, has run.
     */
    private fun postSelectRecommendTab() {
        this.contentBinding.liftViewPager.post {
            selectTabItem(1)
        }
    }

    private fun selectTabItem(index: Int) {
        contentBinding.liftViewPager.setCurrentItem(index, true)
        // Moves the tab indicator directly, so the tab strip matches the page even before any
        // listener reacts.
        parentBinding.topIndexTabLayout.setScrollPosition(index, 0.0f, true)
    }

    /**
     * The pager asks only for positions below tabCount, so with two titles only indexes 0 and 1
     * occur.
     */
    private fun createTabFragment(index: Int): Fragment {
        val fragment: Fragment = when (index) {
            0 -> {
                LifeVideoListFragment().apply {
                    arguments = bundleOf(
                        "loadType" to LifeVideoListFragment.defaultLoadType
                    )
                }
            }
            1 -> {
                LifeVideoListFragment().apply {
                    arguments = bundleOf(
                        "loadType" to LifeVideoListFragment.courseLoadType
                    )
                }
            }
            else -> EmptyFragment()
        }
        // The observer keeps savedFragmentsBundle holding only live pages: the key "frag_<index>"
        // is added on create and removed on destroy.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // putFragment records the fragment under the child manager that the
                // FragmentStateAdapter adds pages to, so the page must already be attached there.
                childFragmentManager.putFragment(savedFragmentsBundle, "frag_$index", fragment)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                savedFragmentsBundle.remove("frag_$index")
            }
        })
        return fragment
    }

    /**
     * 保存已显示过的所有页面
     */
    private val savedFragmentsBundle by lazy {
        Bundle()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        contentBinding = IndexFragmentLiftVideoTabBinding.bind(view)
        // Read once; the tabs are added in onViewReady, which has to run before this or
        // the pager gets zero pages.
        val tabCount = this.parentBinding.topIndexTabLayout.tabCount
        contentBinding.liftViewPager.adapter = object : FragmentStateAdapter(this@LiftVideoTabFragment) {
            override fun getItemCount(): Int = tabCount

            override fun createFragment(position: Int): Fragment = createTabFragment(position)
        }
        contentBinding.liftViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // When a tab tap set this page, selecting the same tab again only fires
                // onTabReselected, which is empty, so the two listeners do not loop.
                val tabAt = parentBinding.topIndexTabLayout.getTabAt(position)
                parentBinding.topIndexTabLayout.selectTab(tabAt)
            }
        })
        parentBinding.topIndexTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the first page.
                contentBinding.liftViewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        //选中推荐tab
        ThreadUtils2.postExecute { postSelectRecommendTab() }
    }

    override fun onDestroy() {
        // Cleared before super so no page references outlive this fragment.
        savedFragmentsBundle.clear()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        parentBinding = FragmentLiftTabParentBinding.bind(view)
        // Pushes the toolbar down by the top inset, for example 24 px of status bar gives a 24 px
        // top margin.
        addInsetsConsumer(this) { inset ->
            this.parentBinding.loadingToolbarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = inset.top
            }
        }

        val viewHelper = TeachVideoViewHelper()
        viewHelper.addCheckFriendsIcon(parentBinding.loadingToolbarLayout, {
            ThreadUtils2.postExecute {
                // The navigation is posted, so the activity may be gone by the time it runs; the
                // check covers that case.
                if (isActivityAlive()) {
                    ActivityNavigator.startActivity(activity!!, FriendShowActivity::class.java, null, true)
                }
            }
        }, LayoutToolbarStart)

        viewHelper.addSearchIconWithListener(
            parentBinding.loadingToolbarLayout,
            {
                // Passed to the search screen as an extra.
                val bundle = bundleOf(
                    "searchType" to 1
                )
                startActivity(Intent(requireContext(), SameIndustrySearchActivity::class.java).apply {
                    putExtras(bundle)
                })
            },
            LayoutToolbarEnd)

        val topIndexLayout = parentBinding.topIndexTabLayout
        // Tabs must exist before onContentViewCreated reads tabCount.
        for (title in tabTitles) {
            topIndexLayout.addTab(topIndexLayout.newTab().apply {
                text = title
            })
        }
    }
}
