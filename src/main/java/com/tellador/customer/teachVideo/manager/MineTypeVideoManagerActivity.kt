/*
 * Hosts a single child fragment chosen by an integer start type read from the launching intent. 1
 * gives SelectMineLiftCoursesFragment, 2 gives SelectMineUploadCourseListFragment, and any other
 * value gives EmptyFragment. onCreate reads the type, clears the title and then shows the child,
 * so videoType must be set before showChildFragment runs. The two companion openers are the entry
 * points that put the matching start type into the intent extras.
 */
package com.tellador.customer.teachVideo.manager

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.aoaojao.app.global.R
import com.tellador.customer.EmptyFragment
import com.tellador.customer.teachVideo.newwork.SelectMineLiftCoursesFragment
import com.tellador.customer.teachVideo.newwork.SelectMineUploadCourseListFragment
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator

/**
 *
 *查看上课视频管理，或上传视频管理
 */
class MineTypeVideoManagerActivity : BaseLifeCycleActivity(R.layout.activity_my_video_lift_mgr) {
    /**
     * Overwritten in onCreate from the "startType" extra, which also falls back to 1 when missing.
     */
    private var videoType: Int = 1

    private fun createChildFragment(): Fragment {
        return when (videoType) {
            1 -> SelectMineLiftCoursesFragment()
            2 -> SelectMineUploadCourseListFragment()
            else -> EmptyFragment()
        }
    }

    private fun showChildFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The lookup by tag comes first so that, when the fragment manager has restored an earlier
        // child after recreation, that child is shown instead of a second copy being added. In
        // that case videoType is not consulted.
        val fragment = supportFragmentManager.findFragmentByTag("childFragment_0")
        if (fragment == null) {
            val childFragment = createChildFragment()
            fragmentTransaction.add(
                R.id.fragmentContainer,
                childFragment,
                "childFragment_0"
            )

            fragmentTransaction.setMaxLifecycle(childFragment, Lifecycle.State.RESUMED)
        } else {
            fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            fragmentTransaction.show(fragment)
        }
        // Both branches queue operations, so this check only keeps an empty transaction from being
        // committed.
        if (!fragmentTransaction.isEmpty) {
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoType = intent.getIntExtra("startType", 1)
        ViewUtil.setTitle(this, "")
        showChildFragment()
    }

    companion object {
        fun openUploadCourses(context: Context) {
            ActivityNavigator.start(
                context,
                MineTypeVideoManagerActivity::class.java,
                bundleOf("startType" to 2),
            )
        }

        fun openLiftCourses(context: Context) {
            ActivityNavigator.start(
                context,
                MineTypeVideoManagerActivity::class.java,
                bundleOf("startType" to 1),
            )
        }
    }

}
