/*
 * Shows a TabLayout of course types, and each tab has its own child fragment. The child is created
 * the first time its tab is selected and is found later by a tag built from the tab position.
 * Selecting a tab shows its child and lets it reach RESUMED, while unselecting a tab hides its
 * child and caps it at STARTED. Course types come from StaticDataObtainWithTeacher, either at once
 * or through a one-shot listener after a refresh. An EventBus upload event switches to the
 * matching tab and refreshes that tab's child, waiting for onResume when needed.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle.State
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.databinding.FragmentFamousTeacherVideolistSelectBinding
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.common.StaticDataObtainWithTeacher
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import org.greenrobot.eventbus.Subscribe

class SelectFamousTeacherVideoListFragment :
    Fragment(R.layout.fragment_famous_teacher_videolist_select) {

    /**
     * Tags are this prefix plus "_" and the tab position, so tab 2 gives
     * "frag_teacher_tab_content_2"; showTabFragment, hideTabFragment, updateTabLifecycles and
     * findCurrentTabFragment all build the tag this way.
     */
    private val tabTagPrefix = "frag_teacher_tab_content"
    /**
     * Index i here must match tab i. populateTabs adds tabs in list order, and the list is filled
     * only in onViewCreated or its refresh callback.
     */
    private val courseTypes = ArrayList<CourseType>()

    private fun createTabFragment(tabPos: Int): Fragment {
        // A position outside the list, such as 5 with three types, falls back to a default
        // CourseType instead of throwing.
        val courseType = if (tabPos >= 0 && tabPos <= (courseTypes.size - 1)) {
            courseTypes[tabPos]
        } else {
            CourseType()
        }
        return FamousTeacherVideoListByCourseTypeFragment.createInstance(courseType)
    }

    fun getCourseTypes(): ArrayList<CourseType> {
        return courseTypes
    }

    /**
     * Caps the child at STARTED as well as hiding it, so a hidden tab never stays RESUMED. If no
     * child has this tag, the transaction stays empty and nothing is committed.
     */
    fun hideTabFragment(tabPos: Int) {
        val fs = childFragmentManager.beginTransaction()
        val tabFragmentTag = "${tabTagPrefix}_$tabPos"
        val currentFragment = childFragmentManager.findFragmentByTag(tabFragmentTag)
        currentFragment?.apply {
            fs.setMaxLifecycle(this, State.STARTED)
            fs.hide(this)
        }
        if (!fs.isEmpty) {
            fs.commitAllowingStateLoss()
        }
    }

    private lateinit var rootBinding: FragmentFamousTeacherVideolistSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, so events can arrive while no view
        // exists, and then requireView in the handler throws.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * When this fragment is hidden, every tab child is capped at STARTED; when it is shown, only
     * the selected position may be RESUMED. It returns early before onViewCreated because
     * rootBinding is not yet set.
     */
    private fun updateTabLifecycles(isSelectTeacher: Boolean) {
        if (view == null) {
            return
        }
        val fs = childFragmentManager.beginTransaction()
        val tabCount = rootBinding.courseTypeTabLayout.tabCount
        val selectedTabPos = rootBinding.courseTypeTabLayout.selectedTabPosition
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabFragmentTag = "${tabTagPrefix}_$i"
                val currentFragment = childFragmentManager.findFragmentByTag(tabFragmentTag)
                currentFragment?.apply {
                    if (isSelectTeacher) {
                        fs.setMaxLifecycle(this, State.STARTED)
                    } else {
                        if (i == selectedTabPos) {
                            fs.setMaxLifecycle(this, State.RESUMED)
                        } else {
                            fs.setMaxLifecycle(this, State.STARTED)
                        }
                    }
                }
            }
        }
        if (!fs.isEmpty) {
            // Unlike the per-tab methods, this uses plain commit, which throws if the host state
            // has already been saved.
            fs.commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateTabLifecycles(true)
        } else {
            println("xxxx select teacher list fragment show lifecycle.currentState = ${lifecycle.currentState}")
            updateTabLifecycles(false)
        }
    }

    private fun populateTabs() {
        courseTypes.forEach { courseType ->
            rootBinding.courseTypeTabLayout.newTab().setText(courseType.dictLabel)
                .also { tab -> rootBinding.courseTypeTabLayout.addTab(tab) }
        }
        // With no selection, the position is -1, getTabAt returns null and no typeface changes.
        val selectedTab = rootBinding.courseTypeTabLayout.selectedTabPosition
        rootBinding.courseTypeTabLayout.getTabAt(selectedTab)?.view?.children?.firstOrNull { it is TextView }
            ?.also {
                val tabTv = (it as TextView)
                tabTv.typeface = Typeface.DEFAULT_BOLD
            }
    }

    private fun getSelectedCourseTypeValue(): String {
        // fails when the fragment's view does not exist
        requireView()
        // Gives the selected type's dictValue, "" when that is null, or "-1" when no tab is
        // selected. The result is compared as a string with the event's courseType.
        return if (rootBinding.courseTypeTabLayout.selectedTabPosition >= 0) {
            courseTypes[rootBinding.courseTypeTabLayout.selectedTabPosition].dictValue ?: ""
        } else {
            "-1"
        }
    }

    override fun onResume() {
        super.onResume()
        println("xxxx ${SelectFamousTeacherVideoListFragment::class.java.simpleName} lifecycle = ${lifecycle.hashCode()}")
    }

    @Subscribe
    fun onUserVideoUploadSuccess(event: UserVideoUploadSuccessEvent) {
        // Uploads flagged as industry videos are ignored here.
        if (event.isUploadIndustryVideo) {
            return
        }
        // Refreshes at once when resumed; otherwise an OnResumeLifeObserver runs the refresh on
        // the next resume. findCurrentTabFragment is called only when the refresh runs, so it uses
        // the tab selected at that time.
        val refreshListFunc = {
            if (isResumed) {
                findCurrentTabFragment()?.refreshList(event.stage)
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    findCurrentTabFragment()?.refreshList(event.stage)
                })
            }
        }
        // If the values are "3" for the event and "1" for the selection, with values ["1","3"],
        // tab 1 is selected before the refresh. Selecting it fires onTabSelected, which shows or
        // creates its child. When no type matches, nothing happens.
        if (getSelectedCourseTypeValue() == "${event.courseType}") {
            refreshListFunc.invoke()
        } else {
            // fails when the fragment's view does not exist
            requireView()
            courseTypes.indexOfFirst { "${event.courseType}" == it.dictValue }.takeIf { it >= 0 }
                ?.let {
                    val tab = rootBinding.courseTypeTabLayout.getTabAt(it)
                    rootBinding.courseTypeTabLayout.selectTab(tab)
                    refreshListFunc.invoke()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentFamousTeacherVideolistSelectBinding.bind(view)
        rootBinding.courseTypeTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The elvis return skips showTabFragment when the tab or its TextView label is
                // missing.
                tab?.view?.children?.firstOrNull { it is TextView }?.also {
                    val tabTv = (it as TextView)
                    tabTv.typeface = Typeface.DEFAULT_BOLD
                } ?: return
                showTabFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.children?.firstOrNull { it is TextView }?.also {
                    val tabTv = (it as TextView)
                    tabTv.typeface = Typeface.DEFAULT
                } ?: return
                // Likewise, the child is hidden only when the tab had a TextView label.
                hideTabFragment(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        val courseTypeList = StaticDataObtainWithTeacher.getCourseTypeList()
        if (courseTypeList.isNotEmpty()) {
            courseTypes.addAll(courseTypeList)
            populateTabs()
        } else {
            // The lambda captures its own variable so it can remove itself after the first
            // notification, which makes it one-shot. Tabs are built only if the fragment is still
            // added.
            var callback: (() -> Unit)? = null
            callback = { ->
                val list = StaticDataObtainWithTeacher.getCourseTypeList()
                if (list.isNotEmpty()) {
                    courseTypes.addAll(list)
                    if (isAdded) {
                        populateTabs()
                    }
                }
                StaticDataObtainWithTeacher.removeListener(callback!!)
            }
            StaticDataObtainWithTeacher.refreshStaticData(requireContext())
            StaticDataObtainWithTeacher.addListener(callback)
        }
    }

    /**
     * Returns null when no child has the selected position's tag or when the child is of another
     * type.
     */
    private fun findCurrentTabFragment(): FamousTeacherVideoListByCourseTypeFragment? {
        val tabFragmentTag =
            "${tabTagPrefix}_${rootBinding.courseTypeTabLayout.selectedTabPosition}"
        return childFragmentManager.findFragmentByTag(tabFragmentTag) as? FamousTeacherVideoListByCourseTypeFragment
    }

    /**
     * The first call for a position creates and adds the child into contentFragment under its tag.
     * Later calls show the existing child, and both paths let it reach RESUMED.
     */
    fun showTabFragment(tabPos: Int) {
        val fs = childFragmentManager.beginTransaction()
        val tabFragmentTag = "${tabTagPrefix}_$tabPos"
        val currentFragment = childFragmentManager.findFragmentByTag(tabFragmentTag)
        if (currentFragment == null) {
            val newFragment = createTabFragment(tabPos)
            fs.add(R.id.contentFragment, newFragment, tabFragmentTag)
            fs.setMaxLifecycle(newFragment, State.RESUMED)
        } else {
            fs.show(currentFragment)
            fs.setMaxLifecycle(currentFragment, State.RESUMED)
        }
        if (!fs.isEmpty) {
            fs.commitAllowingStateLoss()
        }
    }

}
