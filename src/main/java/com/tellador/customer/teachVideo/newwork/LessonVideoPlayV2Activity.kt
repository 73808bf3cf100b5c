/*
 * Shows a video player fragment above a two-tab pager: a lesson list for the course and a detail
 * page for the current lesson. The course id, course name and a pending lesson position come from
 * the intent. The list fragment hands back its lessons through the listLoadedListener callback.
 * That callback stores them, picks the pending or first lesson, highlights it in the list, sends
 * it to the player tagged "videoPlay" and posts a ShowLessonDetailEvent. The activity registers
 * with EventBusUtils in onCreate and unregisters in onDestroy.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aoaojao.app.global.R
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.ActivityLessonVideoPlayBinding
import com.tellador.customer.model.entity.eventbus.ShowLessonDetailEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.tellador.customer.util.StatusBarUtil
import com.ixsatix.bclient.stores.widget.DensityUtils

@Suppress("unused")
class LessonVideoPlayV2Activity : BaseLifeCycleActivity() {

	/**
	 * Binds the view that is already inflated, so it must not be read before setContentView runs
	 * in onCreate.
	 */
	private val binding by lazy { ActivityLessonVideoPlayBinding.bind(ActivityEt.getContentRootView(this)) }
	private var courseName: String = ""
	/**
	 * Stays -1 when the intent carries no "courseId" extra.
	 */
	private var courseId: Int = -1
	private var autoPlay = true

	var lessonList: List<LessonContentModel>? = null
	/**
	 * -1 means no lesson is chosen yet; only selectLesson writes it.
	 */
	var currentLessonPos = -1
		private set


	/**
	 * A lesson position asked for before the list arrives; onDataArrived uses it once and then
	 * puts it back to -1.
	 */
	var pendingChangePos: Int = -1

	/**
	 * Does nothing if the list fragment is not attached yet.
	 */
	private fun updateInfoFragment(pos: Int) {
		val infoFragment = supportFragmentManager.fragments
			.firstOrNull { it is LessonPerCourseInfoFragment } as? LessonPerCourseInfoFragment
		infoFragment?.selectPosition(pos)
	}

	/**
	 * Stores the position even when it is out of range; getOrNull then hands null to play, so with
	 * 3 lessons, position 5 gives currentLessonPos 5 and play(null).
	 */
	private fun selectLesson(lessonPos: Int) {
		currentLessonPos = lessonPos
		(supportFragmentManager.findFragmentByTag("videoPlay") as? LessonVideoPlayFragment)?.play(lessonList?.getOrNull(lessonPos))
	}

	private fun playLesson(position: Int) {
		// Plays only when the list is loaded and the entry is non-null; unlike selectLesson it
		// leaves currentLessonPos unchanged.
		if (lessonList?.get(position) != null) {
			(supportFragmentManager.findFragmentByTag("videoPlay") as? LessonVideoPlayFragment)?.play(lessonList?.get(position))
		}
	}

	private fun initTabLayout() {
		val onDataArrived: (List<LessonContentModel>) -> Unit = {
			lessonList = it
			if (pendingChangePos != -1) {//延迟修正
				updateInfoFragment(pendingChangePos)
				selectLesson(pendingChangePos)
				pendingChangePos = -1
			} else {
				updateInfoFragment(0)
				selectLesson(0)
			}
			println("initTabLayout onDataArrived")
			lessonList?.getOrNull(currentLessonPos)?.let { showItem ->
					EventBusUtils.post(ShowLessonDetailEvent(showItem))
			}
		}
		val itemTextSelectedUnit: (Int) -> Unit = {
            selectLesson(it)
        }
		val ss = arrayOf(
			getStringOf(R.string.diversity_information),
			getStringOf(R.string.course_introduction)
		)
		val c1 = courseName
		binding.viewPager.adapter =
			object : FragmentStatePagerAdapter(supportFragmentManager, 1) {
				override fun getItem(position: Int): Fragment {
					return when (position) {
						0 -> {
							LessonPerCourseInfoFragment().apply {
								arguments = Bundle().apply {
									putString("courseName", c1)
									putInt("courseId", courseId)
								}
								positionSelectedListener = itemTextSelectedUnit
								positionClickListener = {
									playLesson(it)
								}
								listLoadedListener = onDataArrived
							}
						}
						1 -> {
							LessonDetailV2Fragment().apply {
								// The detail page gets arguments only if the lessons have already
								// loaded when the pager builds it.
								lessonList?.get(currentLessonPos)?.let {
									arguments = bundleOf("contentModel" to it)
								}
							}
						}
						else -> EmptyFragment()
					}
				}

				override fun getCount(): Int {
					// The count follows the two titles, so positions are only 0 or 1.
					return ss.size
				}

				override fun getPageTitle(position: Int): CharSequence {
					return ss[position]
				}
			}
		// Builds the tabs from getPageTitle.
		binding.tabLayout.setupWithViewPager(binding.viewPager)
		binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_lesson_video_play_v2)
		EventBusUtils.register(this)
		bundleOf()
		// The key's spelling must match the one written in launch.
		pendingChangePos = intent?.getIntExtra("pendIngChangePos", pendingChangePos) ?: pendingChangePos
		courseName = intent?.getStringExtra("courseName") ?: courseName
		courseId = intent?.getIntExtra("courseId", courseId) ?: courseId
		StatusBarUtil.setStatusBarLightMode(window, false)
		if (ViewUtil.isMarshmallowOrLater()) {
			window.statusBarColor = Color.WHITE
		}
		ViewUtil.setTitle(this, DensityUtils.getString(R.string.course_details))
		initTabLayout()
		val beginTransaction = supportFragmentManager.beginTransaction()
		// Added only on first creation; after recreation the fragment manager restores the tagged
		// fragment, and adding it again would duplicate it.
		if (savedInstanceState == null) beginTransaction.add(R.id.videoPlayContainer, LessonVideoPlayFragment(), "videoPlay")
		if (beginTransaction.isEmpty()) {
		} else {
			beginTransaction.commit()
		}
		val onPositionChanged: (Int) -> Unit = {
			if (lessonList.isNullOrEmpty()) {
				pendingChangePos = it
			} else {
				updateInfoFragment(it)
				selectLesson(it)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBusUtils.unregister(this)
	}

	/**
	 * 选中的标签文字加粗, 取消选中恢复正常
	 */
	private class TabSelectedListener : TabLayout.OnTabSelectedListener {
		/**
		 * Bolds the first TextView inside the tab's view, if there is one.
		 */
		override fun onTabSelected(tab: TabLayout.Tab?) {
			(tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.typeface = Typeface.DEFAULT_BOLD
		}

		override fun onTabUnselected(tab: TabLayout.Tab?) {
			(tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.typeface = Typeface.DEFAULT
		}

		/**
		 * Applies the bold again when a tab is tapped a second time.
		 */
		override fun onTabReselected(tab: TabLayout.Tab?) {
			onTabSelected(tab)
		}
	}

	companion object Instance {
		/**
		 * Puts no courseName extra, so the activity keeps its empty default name; pendingChangePos
		 * defaults to 0, which selects the first lesson.
		 */
		fun launch(ctx: AppCompatActivity, courseId: Int, pendingChangePos: Int = 0) {
			val bundle = Bundle().apply {
				putInt("courseId", courseId)
				putInt("pendIngChangePos", pendingChangePos)
			}
			// Starts the activity on the UI thread even when launch is called from another thread.
			ThreadUtils2.runOnUiThread {
				ActivityNavigator.start(
					ctx, LessonVideoPlayV2Activity::class.java, bundle, true, null
				)
			}

		}
	}
}
