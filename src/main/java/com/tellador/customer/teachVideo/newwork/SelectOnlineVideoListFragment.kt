/*
 * Shows one tab per course type, each backed by a child CourseTopPlayVideoListFragment that is
 * created on first selection and found again by a position-based tag. Course types come from
 * StaticDataObtain, either at once or through a load callback, and the tabs are built on the next
 * resume. Selecting a tab shows its child and lets it reach RESUMED, while unselecting hides it
 * and caps it at STARTED; hiding this fragment caps every child at STARTED. An EventBus
 * subscriber, registered in onCreate and removed in onDestroy, switches to the uploaded video's
 * course tab and refreshes that list.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.databinding.FragmentTeacherSelectVideoListBinding
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.EventBusUtils
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import org.greenrobot.eventbus.Subscribe

class SelectOnlineVideoListFragment : Fragment(R.layout.fragment_teacher_select_video_list) {

    private lateinit var rootBinding: FragmentTeacherSelectVideoListBinding

    /**
     * After bindTabs removes lift course types, index i here matches tab position i, which
     * createTabFragment and getCurrentDictValue rely on.
     */
    private val courseTypes = ArrayList<CourseType>()

    /**
     * Child tags take the form prefix_position, for example "fragment_tab_content_2" for tab 2.
     */
    private val tagPrefix = "fragment_tab_content"

    /**
     * Reuses the child found by tag or creates and adds one, and in both cases allows it to reach
     * RESUMED so only the visible list is resumed.
     */
    fun showTabFragment(pos: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val fragmentTag = "${tagPrefix}_${pos}"
        var targetFragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (targetFragment == null) {
            targetFragment = createTabFragment(pos)
            transaction.add(R.id.contentFragment, targetFragment, fragmentTag)
            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
        } else {
            transaction.show(targetFragment)
            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    /**
     * Capping at STARTED pauses the hidden list; a tab never shown has no child, so the
     * transaction stays empty and is not committed.
     */
    fun hideTabFragment(pos: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val fragmentTag = "${tagPrefix}_${pos}"
        childFragmentManager.findFragmentByTag(fragmentTag)?.let {
            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            transaction.hide(it)
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    private fun updateFragmentLifecycles(hidden: Boolean) {
        // rootBinding is unset before the view exists and holds the old view's binding after it
        // is destroyed.
        if (view == null) return
        val transaction = childFragmentManager.beginTransaction()
        // Only tabs that were shown have children, so positions without one are skipped.
        val tabCount = rootBinding.courseTypeTabLayout.tabCount
        val selectTabPos = rootBinding.courseTypeTabLayout.selectedTabPosition
        repeat(tabCount) { i ->
            val fragmentTag = "${tagPrefix}_${i}"
            childFragmentManager.findFragmentByTag(fragmentTag)?.let {
                // Example: with 3 tabs, tab 1 selected and not hidden, children get STARTED,
                // RESUMED, STARTED; when hidden, all three get STARTED.
                transaction.setMaxLifecycle(
                    it,
                    if (hidden) Lifecycle.State.STARTED else if (i == selectTabPos) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
                )
            }
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateFragmentLifecycles(true)
        } else {
            updateFragmentLifecycles(false)
        }
    }

    private fun createTabFragment(tabPos: Int): Fragment {
        // A position outside courseTypes falls back to an empty CourseType instead of throwing.
        val courseType = if (tabPos in 0..courseTypes.lastIndex) {
            courseTypes[tabPos]
        } else CourseType()
        return CourseTopPlayVideoListFragment.newInstance(courseType)
    }

    private fun findCurrentTabFragment(): CourseTopPlayVideoListFragment? {
        // requireView throws if the view is gone, so rootBinding is never read for a destroyed
        // view.
        requireView()
        val curPos = rootBinding.courseTypeTabLayout.selectedTabPosition
        return childFragmentManager.findFragmentByTag("${tagPrefix}_${curPos}") as? CourseTopPlayVideoListFragment
    }

    private fun getCurrentDictValue(): String {
        requireView()
        // selectedTabPosition is -1 while no tab exists, which yields the string "-1" instead of
        // indexing courseTypes.
        return if (rootBinding.courseTypeTabLayout.selectedTabPosition >= 0) {
            courseTypes[rootBinding.courseTypeTabLayout.selectedTabPosition].dictValue.orEmpty()
        } else "-1"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentTeacherSelectVideoListBinding.bind(view)
        rootBinding.courseTypeTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // If the tab holds no TextView, the handler returns before showing the child
                // fragment.
                if (tab == null) return
                (tab.view.children.find { v -> v is TextView } as? TextView)?.run {
                    typeface = Typeface.DEFAULT_BOLD
                } ?: return
                showTabFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                (tab.view.children.find { v -> v is TextView } as? TextView)?.run {
                    typeface = Typeface.DEFAULT
                } ?: return
                hideTabFragment(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        //加载分类
        val courseTypesList = StaticDataObtain.getCourseTypeList()
        // Tabs are bound through a resume observer, so bindTabs runs once the fragment is resumed.
        val initTabFunc = {
            addOnResumeObserver {
                bindTabs()
            }
        }
        // Cached data is used at once; otherwise a callback is registered before load is started
        // so the result is not missed.
        if (courseTypesList.isNotEmpty()) {
            courseTypes.addAll(courseTypesList)
            initTabFunc()
        } else {
            StaticDataObtain.addCallback(
                registerDataLoadedCallback {
                    val list = StaticDataObtain.getCourseTypeList()
                    // An empty list after loading leaves the fragment with no tabs.
                    if (list.isNotEmpty()) {
                        courseTypes.addAll(list)
                        initTabFunc()
                    }
                }
            )
            StaticDataObtain.load(requireContext())
        }
    }

    private var dataLoadedCallbacks: MutableList<()->Unit>? = null

    /**
     * Wraps the callback in a new lambda and returns that same instance, so the object given to
     * addCallback is the one later given to removeCallback. The first call creates the list and
     * adds one destroy observer that unregisters every stored wrapper.
     */
    private fun registerDataLoadedCallback(callback: ()->Unit): ()->Unit {
        if (dataLoadedCallbacks == null) {
            dataLoadedCallbacks = ArrayList()
            lifecycle.addObserver(OnDestroyLifeObserver {
                dataLoadedCallbacks?.takeIf { it.isNotEmpty() }?.run { forEach { StaticDataObtain.removeCallback(it) }; clear() }
                dataLoadedCallbacks = null
            })
        }
        val f = { callback() }
        dataLoadedCallbacks?.add(f)
        return f
    }

    private fun bindTabs() {
        // Removing lift types first keeps list indices equal to tab positions; the check inside
        // the loop then holds for every remaining item.
        courseTypes.removeAll { StaticDataObtain.isLiftCourseType(it.dictValue.orEmpty()) }
        courseTypes.forEach {
            if (!StaticDataObtain.isLiftCourseType(it.dictValue.orEmpty())) {
                rootBinding.courseTypeTabLayout.addTab(
                    rootBinding.courseTypeTabLayout.newTab().setText(it.dictLabel)
                )
            }
        }
        // TabLayout selects the first tab added when none is selected, which also fires
        // onTabSelected and shows that tab's child; the bold typeface is applied here as well.
        val curPos = rootBinding.courseTypeTabLayout.selectedTabPosition
        val curTab = rootBinding.courseTypeTabLayout.getTabAt(curPos)
        (curTab?.view?.children?.find { v -> v is TextView } as? TextView)?.run {
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onUserVideoUploadSuccess(event: UserVideoUploadSuccessEvent) {
        //上传作品成功，需要刷新作品列表
        if (event.isUploadIndustryVideo) return
        // Refreshes the current tab's child now when resumed, otherwise adds an observer that
        // refreshes it on the next resume.
        val calFunc = {
            if (isResumed) {
                findCurrentTabFragment()?.refreshList(event.stage)
            } else {
                lifecycle.addObserver(OnResumeLifeObserver { findCurrentTabFragment()?.refreshList(event.stage) })
            }
        }
        // The current tab's dictValue is compared with the event's course type in string form.
        if (getCurrentDictValue() != "${event.courseType}") {
            //当前的前台课程不是上传视频所属的课程
            val position = kotlin.run {
                requireView()
                for ((pos, item) in courseTypes.withIndex()) {
                    if (item.dictValue == "${event.courseType}") {
                        return@run pos
                    }
                }
                -1
            }
            if (position >= 0) {
                val targetTab = rootBinding.courseTypeTabLayout.getTabAt(position)
                // selectTab fires onTabUnselected and onTabSelected, so the old child is hidden
                // and the matching child is shown before calFunc looks up the new current tab.
                rootBinding.courseTypeTabLayout.selectTab(targetTab)
                calFunc()
            }
        } else {
            //当前前台课程等于上传视频绑定的课程
            calFunc()
        }
    }

}
