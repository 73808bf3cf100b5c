/*
 * Hosts a three-tab pager of lesson video lists, along with the user's avatar and an upload entry.
 * onContentViewCreated binds the layout and builds one CustomLessonVideoListFragment per tab from
 * a list-type code. Each page also gets the CourseType found in this fragment's arguments.
 * EventBus registration lasts from onCreate to onDestroy, which is longer than the view lives, so
 * the avatar handlers check the view before touching rootBinding. onHiddenChanged caps the child
 * lifecycles so that, while the host is shown, only the current tab is RESUMED.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.FragmentCustomLessonCoursetypeTabMainBinding
import com.tellador.customer.databinding.FragmentSmVideoBaseLoadingLayoutBinding
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.upload.CustomLessonUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomLessonWithCourseTypeTabFragment :BaseLoadingFragment(R.layout.fragment_custom_lesson_coursetype_tab_main){

    private lateinit var rootBinding: FragmentCustomLessonCoursetypeTabMainBinding
    /**
     * Number of pages. It is set from the tab titles in onContentViewCreated and bounds the loop
     * in onHiddenChanged.
     */
    private var tabCount = 1
    private var cityTextView: TextView? = null
    private var cityPickerLauncher: ActivityResultLauncher<Intent>? = null

    /** 选城市回调：结果码 OK 且城市名非空时更新城市文本，并同步同行城市信息 */
    private fun onCityPicked(result: ActivityResult) {
        // A cancelled pick, a missing extra or an empty name each leave both the text and the peer
        // city info unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val picked = result.data?.getStringExtra("picked_city") ?: return
        if (picked.isEmpty()) return
        cityTextView?.text = picked
        // requireContext throws once the fragment is no longer attached, so the model update only
        // runs while it is attached.
        if (isAdded && !isDetached) {
            VideoSameIndustryModel.updatePeerCityInfo(requireContext(), picked, {}, {})
        }
    }
    /**
     * 列表页点击上传按钮，新建课程
     */
    private fun onUploadClick(view: View?) {
        //用户已登录，才能跳转到上传界面
        if (QuickAccessRegistry.isAvailable()) {
            // Uses the saved teacher name, falling back to the stored nickname, or to an empty
            // string when neither is set.
            val authorName = (PrefsStore.get(
                "industry_video_teacher_name",
                String::class.java
            ) as String).ifEmpty { PersistKeys.nickname.orEmpty() }
            val bundle = bundleOf(
                "title" to DensityUtils.getString(R.string.upload_course),
                "avatarUrl" to PersistKeys.avatarUrl,
                "teacherName" to authorName
            )
            val intent = Intent(
                requireContext(),
                CustomLessonUploadActivity::class.java
            )
            intent.putExtras(bundle)
            // CLEAR_TOP with SINGLE_TOP reuses an upload screen that is already in the task
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            LoginActivity.launch(requireContext())
        }
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FragmentCustomLessonCoursetypeTabMainBinding.bind(view)
        val avatarUrlStr = PersistKeys.avatarUrl ?: ""
        ViewDataBinder.bind(rootBinding.userHeadImageView, ViewDataBinder.obtainCircleTag(avatarUrlStr))

        rootBinding.selectUploadVideoLayout.setOnClickListener { view -> onUploadClick(view) }

        rootBinding.apply {
            arrayOf(
                AppEt.getString(R.string.recommend),
                AppEt.getString(R.string.like),
                AppEt.getString(R.string.friend)
            ).let { tabs ->
                val bundle = bundleOf()
                // The CourseType, if present, goes into one bundle that is merged into every
                // page's arguments, so all lists receive the same course type.
                arguments?.getParcelable<CourseType>(CourseType::class.java.simpleName)?.let {
                    BundleParcelableHelper.put(bundle, it)
                }
                tabCount = tabs.size// 记录 tab 数量
                customLessonViewPager.adapter =
                    ViewpagerHelper(tabs, childFragmentManager) {
                        // Maps page index to list-type code: 0 → 2, 1 → 3, 2 → 4. Any other index
                        // falls back to 2.
                        val listType = when (it) {
                            0 -> 2//推荐
                            1 -> 3//关注
                            2 -> 4//好友
                            else -> 2
                        }
                        CustomLessonVideoListFragment.newInstance(listType)
                            .apply {
                                // Keeps whatever newInstance already put in the arguments and adds
                                // the course type. If there are no arguments, the shared bundle
                                // becomes the arguments.
                                arguments?.apply {
                                    putAll(bundle)
                                } ?: run {
                                    arguments = bundle
                                }
                            }
                    }
                // With three tabs this is 2, so every page stays alive. The floor of 1 covers the
                // single-tab case.
                customLessonViewPager.offscreenPageLimit =
                    (tabs.size - 1).coerceAtLeast(1)

                industryTabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    // Dismisses the loading view on the first tab selection, then removes itself
                    // so that later tab switches do nothing here.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        dismissLoading()
                        rootBinding.industryTabLayout.removeOnTabSelectedListener(this)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
                // Page 0 is set without animation before the tab layout is linked to the pager.
                customLessonViewPager.setCurrentItem(0, false)
                industryTabLayout.setupWithViewPager(customLessonViewPager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Result launchers must be registered before the fragment is started, so this is done in
        // onCreate.
        cityPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onCityPicked(result) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val adapter = rootBinding.customLessonViewPager.adapter as? ViewpagerHelper ?: return
        val tx = childFragmentManager.beginTransaction()
        val currentItem = rootBinding.customLessonViewPager.currentItem
        // Example with three tabs and currentItem 1: when visible, pages 0 and 2 are STARTED and
        // page 1 is RESUMED; when hidden, all three are STARTED.
        for (position in 0 until tabCount) {
            // Pages the adapter has not created yet are skipped.
            val fragment = adapter.getCachedFragment(position) ?: continue
            val state = if (hidden) {
                Lifecycle.State.STARTED
            } else if (position == currentItem) {
                Lifecycle.State.RESUMED
            } else {
                Lifecycle.State.STARTED
            }
            tx.setMaxLifecycle(fragment, state)
        }
        // Nothing is committed when no page was cached.
        if (!tx.isEmpty) {
            tx.commit()
        }
    }

    /**
     * The default thread mode delivers on the posting thread, so binding is moved to the UI
     * thread. An empty avatar URL is ignored.
     */
    @Subscribe
    fun onUserHeadImgUpdate(userHeadImgUpdate: UpdateUserHeadEvent) {
        val avatarUrlStr = PersistKeys.avatarUrl ?: ""
        if (avatarUrlStr.isNotEmpty()) {
            ThreadUtils2.runOnUiThread {
                // Skips binding if the view is gone before rootBinding is touched.
                view ?: return@runOnUiThread
                ViewDataBinder.bind(rootBinding.userHeadImageView,ViewDataBinder.obtainCircleTag(avatarUrlStr))
            }
        }
    }

    /**
     * Unlike onUserHeadImgUpdate, this rebinds even when the avatar URL is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        val avatarUrlStr = PersistKeys.avatarUrl ?: ""
        ThreadUtils2.runOnUiThread {
            view ?: return@runOnUiThread
            ViewDataBinder.bind(rootBinding.userHeadImageView,ViewDataBinder.obtainCircleTag(avatarUrlStr))
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        hideToolbarLayout()
        val loadingLayoutBinding = FragmentSmVideoBaseLoadingLayoutBinding.bind(view)
        loadingLayoutBinding.loadingToolbarLayout.loadingBackIv.visibility = View.GONE
        loadingLayoutBinding.loadingToolbarLayout.loadingTitle.visibility = View.VISIBLE
        // showLoadingByDefault always returns false, so loading is dismissed as soon as the view
        // is ready.
        if (!showLoadingByDefault()) {
            dismissLoading()
        }
    }

    private fun showLoadingByDefault(): Boolean = false

}
