/*
 * Hosts the video teaching page: a toolbar with a friends icon that carries an unread badge and a
 * search icon, above a radio group that switches between three child fragments in
 * techVideoListContent. onTabChecked maps the checked radio id to a tab index, and showTab hides
 * the other tagged children and then shows or creates the chosen one, so a tab fragment is reused
 * while it stays in the child manager. One UserFriendRecordHelper serves the whole lifecycle: its
 * badge is attached once the friends icon is laid out, its unread count reloads on every resume,
 * and it is released in onDestroy.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.FragmentNewIndexVideoTechBinding
import com.tellador.customer.teachVideo.chat.FriendShowActivity
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.newwork.SelectFamousTeacherVideoListFragment
import com.tellador.customer.teachVideo.newwork.SelectOnlineVideoListFragment
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator

class VideoTechTabFragment :
    Fragment(com.aoaojao.app.global.R.layout.fragment_new_index_video_tech) {
    private lateinit var rootBinding: FragmentNewIndexVideoTechBinding

    //好友申请处理引导
    private val userFriendRecordHelper by lazy { UserFriendRecordHelper() }
    /**
     * The index order does not follow the button order: privateClassroomBtn maps to 2 and
     * onlineVideoBtn to 1, matching createTabFragment. Any other id returns without changing the
     * tab.
     */
    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        val newTabPageIndex: Int
        newTabPageIndex = when (checkedId) {
            com.aoaojao.app.global.R.id.famousTeacherBtn -> 0
            com.aoaojao.app.global.R.id.privateClassroomBtn -> 2
            com.aoaojao.app.global.R.id.onlineVideoBtn -> 1
            else -> return
        }
        showTab(newTabPageIndex)
    }

    /**
     * These indexes drive both hiding and tag building, so each entry needs a matching branch in
     * createTabFragment.
     */
    private val tabIds = arrayOf(0, 1, 2)


    /**
     * Indexes outside 0..2 fall back to EmptyFragment.
     */
    fun createTabFragment(index: Int): Fragment {
        return when (index) {
            0 -> SelectFamousTeacherVideoListFragment()
            1 -> SelectOnlineVideoListFragment()
            2 -> CustomLessonWithCourseTypeTabFragment()
            else -> EmptyFragment()
        }
    }

    /**
     * Children are tracked by the tag "techFrag#<index>". For index 1, techFrag#0 and techFrag#2
     * are hidden if present, and techFrag#1 is shown or added. commitAllowingStateLoss lets a
     * switch go through even after state has been saved.
     */
    fun showTab(index: Int) {
        childFragmentManager.beginTransaction().apply {
            tabIds.forEach {
                if (it != index) {
                    FragmentUtils.findFragment(childFragmentManager, "techFrag#${it}")?.also {
                        hide(it)
                    }
                }
            }
        }.run {
            // If no other tab exists yet, the transaction is empty and is not committed.
            if (!isEmpty) {
                commitAllowingStateLoss()
            }
        }

        val newTag = "techFrag#${index}"
        childFragmentManager.beginTransaction().apply {
            FragmentUtils.findFragment(this@VideoTechTabFragment.childFragmentManager, newTag)?.also {
                show(it)
            } ?: also {
                FragmentUtils.add(this@VideoTechTabFragment.childFragmentManager,
                    createTabFragment(index), com.aoaojao.app.global.R.id.techVideoListContent, newTag, false)
            }
        }.run {
            if (!isEmpty) {
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * The helper is released before the fragment itself tears down.
     */
    override fun onDestroy() {
        userFriendRecordHelper.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //重新加载通知
        userFriendRecordHelper.reloadUnreadCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentNewIndexVideoTechBinding.bind(view)
        // The top inset becomes the toolbar's top margin. Under ConstraintLayout the toolbar is
        // also pinned to the parent's top so that the margin is measured from there.
        addInsetsConsumer(this) {
            rootBinding.toolbarRL.apply {
                val layoutParams = this.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.topMargin = it.top
                    this.layoutParams = layoutParams
                } else if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = it.top
                    this.layoutParams = layoutParams
                }
            }
        }
        TeachVideoViewHelper().addCheckFriendsIcon(rootBinding.toolbarRL, {
            // The navigation is posted, so the activity may be gone by the time it runs, which is
            // why liveness is checked first.
            ThreadUtils2.post {
                if (isActivityAlive()) {
                    ActivityNavigator.start(activity!!, FriendShowActivity::class.java, null, true)
                }
            }
        }, { it ->
            it.apply {
                // The rules the helper hands back are rewritten so the friends icon aligns to the
                // parent's start instead of its end.
                removeRule(RelativeLayout.START_OF)
                removeRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            }

        })

        // This listener fires on every layout pass until the icon with seeFriendImageId exists. It
        // then attaches the badge once and unregisters itself.
        rootBinding.toolbarRL.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootBinding.toolbarRL.findViewById<View>(com.aoaojao.app.global.R.id.seeFriendImageId)?.also {
                    //添加好友中心
                    userFriendRecordHelper.addBadgeForView(it) {
                        it?.apply {
                            // The offsets place the badge by half its own size plus a margin. For
                            // example, a 40px-wide badge at density 3 gives 20 + 36 = 56px
                            // horizontally.
                            horizontalOffset = intrinsicWidth / 2 + AppEt.dpToPx(12F)
                            verticalOffset = intrinsicHeight / 2 + AppEt.dpToPx(5F)
                        }
                    }
                    //重新加载通知
                    userFriendRecordHelper.reloadUnreadCount()
                    rootBinding.toolbarRL.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        TeachVideoViewHelper().addSearchIcon(rootBinding.toolbarRL) {
            startActivity(Intent(requireContext(), SameIndustrySearchActivity::class.java)
                .apply {
                    // searchType 2 is the value this screen passes to the search activity.
                    putExtras(bundleOf("searchType" to 2))
                })
        }

        rootBinding.topRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(group, checkedId)
        }
        addOnResumeObserver {
            // check only notifies the listener when the id actually changes, so showTab(1) is also
            // called directly to make sure the online tab is visible.
            rootBinding.topRadioGroup.check(com.aoaojao.app.global.R.id.onlineVideoBtn)
            showTab(1)
        }
    }
}
