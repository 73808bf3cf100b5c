/*
 * Hosts a screen of four video-list tabs in a ViewPager below a collapsing app bar that holds a
 * hot-product header, with a toolbar offering search, a city picker and a friend badge. onCreate
 * registers for EventBus and sets up two activity-result launchers, which must exist before they
 * are launched. onViewCreated binds the layout, and most later methods rely on that binding. Each
 * resume re-requests the peer like count and shows it as a badge on the like tab. App bar offset
 * changes recompute isHeaderExpanded, which decides whether the hot-product view model is paused
 * or resumed.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.tellador.customer.databinding.FragmentIndustryTabMainBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.promote.ExtSourceLoadHelper
import com.tellador.customer.teachVideo.promote.HotPromoteActivity
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.zaaach.citypicker.CityPickerActivity
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndustryTabMainFragment : Fragment(R.layout.fragment_industry_tab_main) {

    /**
     * Holds only the latest like-count request: obtainPeerLikeCount disposes the previous one
     * before starting another, and onDestroy disposes whatever is left.
     */
    private var likeCountDisposable: Disposable? = null
    /**
     * Set by the city-select callback in initToolbar, or looked up in getCityName; the city picker
     * result writes the chosen city into it.
     */
    private var cityTextView: TextView? = null
    /**
     * Pager adapter; its cached fragments let the like tab be reloaded after
     * InputMyPeerTradeActivity returns OK.
     */
    private var viewpagerHelper: ViewpagerHelper? = null
    /**
     * Assigned only inside the launchWhenResumed block in initView, so onHeaderOffsetChanged
     * checks isInitialized before using it.
     */
    private lateinit var industryHotProductViewModel: IndustryHotProductViewModel
    private var peerTradeLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>
    private val userFriendRecordHelper by lazy { UserFriendRecordHelper() }
    //头部区域是否已经展开
    private var isHeaderExpanded = false
    /**
     * The badge on the like tab at position 2; cleared in onDestroy.
     */
    private var badgeDrawable: BadgeDrawable? = null

    /**
     * 在 [viewGroup] 子视图中递归得到第一个 TextView
     */
    private fun findFirstTextView(viewGroup: ViewGroup): TextView? {
        if (viewGroup.childCount <= 0)
            return null
        // Depth-first in child order: a direct TextView child wins at once, and otherwise each
        // nested ViewGroup is searched fully before the next sibling, e.g. [ImageView,
        // LinearLayout[TextView]] returns that inner TextView.
        for (item in viewGroup.children) {
            when (item) {
                is TextView -> return item
                is ViewGroup -> {
                    val findFirstTextView = findFirstTextView(item)
                    if (findFirstTextView != null)
                        return findFirstTextView
                }
            }
        }
        return null
    }

    private fun initToolbar() {
        binding.loadingToolbarLayout.run {
            TeachVideoViewHelper().run {
                // The search icon opens SameIndustrySearchActivity with searchType 3.
                addSearchIcon(root) {
                    val bundle = bundleOf(
                        "searchType" to 3
                    )
                    val intent = Intent(requireContext(), SameIndustrySearchActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // The callback hands over the city TextView, which is kept so the picker result
                // can write the new city into it.
                inflateCitySelectLayout(root) {
                    this@IndustryTabMainFragment.cityTextView = it
                    val intent = Intent(context, CityPickerActivity::class.java)
                    gotoSelectCityLauncher.launch(intent)
                }

                //好友图标右上方红点显示逻辑
                root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        root.findViewById<View>(R.id.seeFriendImageId)?.also {
                            userFriendRecordHelper.addBadgeForView(it) { bd ->
                                bd?.run {
                                    // Shifts the badge by half its intrinsic size plus 14dp
                                    // horizontally and 5dp vertically.
                                    horizontalOffset =
                                        intrinsicWidth / 2 + AppEt.dpToPx(14f)
                                    verticalOffset = intrinsicHeight / 2 + AppEt.dpToPx(5f)
                                }
                            }
                            userFriendRecordHelper.reloadUnreadCount()
                            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }

                })
                loadingBackIv.visibility = View.GONE
                centerLogoIv.setImageResource(R.mipmap.ic_index_aoaojao)
                centerLogoIv.visibility = View.VISIBLE
            }
        }
    }

    private lateinit var binding: FragmentIndustryTabMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Both launchers are registered in onCreate because result launchers must be registered
        // before the fragment reaches STARTED.
        gotoSelectCityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A missing or empty picked_city extra changes nothing.
                    val newCity = it.data?.getStringExtra("picked_city") ?: ""
                    if (newCity.isNotEmpty()) {
                        cityTextView?.text = newCity
                        // The server update runs only while attached, since requireContext throws
                        // otherwise.
                        if (isAdded && !isDetached) {
                            VideoSameIndustryModel.updatePeerCityInfo(
                                requireContext(), newCity, {}, {}
                            )
                        }
                    }
                }
            }
        peerTradeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    //点赞页选中的时候强制刷新
                    if (::binding.isInitialized && binding.industryTabLayout.selectedTabPosition == 2) {
                        val fragment = viewpagerHelper?.getCachedFragment(2)
                        (fragment as? IndustryVideoListFragment)?.reload()
                    }
                }
            }
    }

    override fun onDestroy() {
        badgeDrawable = null
        // Stops any pending like-count request so its callback cannot reach the destroyed
        // fragment.
        RxDisposeHelper.disposeQuietly(likeCountDisposable)
        userFriendRecordHelper.release()
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate.
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Both counts are refreshed on every resume, not only the first.
        userFriendRecordHelper.reloadUnreadCount()
        obtainPeerLikeCount()
    }

    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        PersistKeys.getAvatarUrl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is assigned here; getAppBarTop, resetAppBarOffset and the header methods need it
        // set first.
        binding = FragmentIndustryTabMainBinding.bind(view)
        // The top window inset becomes the root's top padding.
        addInsetsConsumer(this) {
            binding.root.updatePadding(top = it.top)
        }
        initToolbar()
        initView()
    }


    /**
     * MAIN thread mode delivers this event on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        PersistKeys.getAvatarUrl()
    }

    /**
     * 获取同行点赞数量
     */
    private fun obtainPeerLikeCount() {
        val context = requireContext()
        // Cancels any earlier request so two responses cannot race to set the badge.
        RxDisposeHelper.disposeQuietly(likeCountDisposable)
        likeCountDisposable = VideoSameIndustryModel.peerLikeCount(context = context, success = {
            (it as? JsonObject)?.run {
                if (has("count")) {
                    val string = get("count").asString
                    if (string.isNotEmpty()) {
                        string.trim().toIntOrNull()?.apply {
                            // the count shows as a badge on the like tab
                            badgeDrawable = binding.industryTabLayout.getTabAt(2)?.orCreateBadge
                            badgeDrawable?.number = this
                            // above the label's end, clear of its text and of the selected tab's add icon
                            badgeDrawable?.verticalOffset = -DensityUtils.dp2px(6f)
                            // A count of zero keeps the badge hidden.
                            badgeDrawable?.setVisible(this > 0)
                        }
                    }
                }
            }
        }, failed = {

        })
    }

    private fun initView() {
        // The click handler and picture are set only if newPromptIv is visible when the view is
        // created.
        if (binding.newPromptIv.visibility == View.VISIBLE) {
            binding.newPromptIv.setOnClickListener {
                // When QuickAccessRegistry.isAvailable() is true the click opens
                // HotPromoteActivity; otherwise it opens LoginActivity.
                if (QuickAccessRegistry.isAvailable()) {
                    ThreadUtils2.runOnUiThread {
                        // The navigation is posted to the UI thread and skipped if the activity is
                        // no longer alive.
                        if (isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!, HotPromoteActivity::class.java, null, true
                            )
                        }
                    }
                } else {
                    LoginActivity.launch(it.context)
                }
            }
            ExtSourceLoadHelper.loadNewOrderSmallPicture(binding.newPromptIv)
        }
        // Title order fixes the tab positions: 0 same city, 1 recommend, 2 like, 3 friend;
        // position 2 is hard-coded elsewhere as the like tab.
        val titles = arrayOf(
            AppEt.getString(R.string.same_city),
            AppEt.getString(R.string.recommend),
            AppEt.getString(R.string.like),
            AppEt.getString(R.string.friend),
        )
        viewpagerHelper = ViewpagerHelper(
            titles,
            childFragmentManager,
        ) {
            // battleType is the position plus one, so the like tab at position 2 gets 3; any other
            // position falls back to 2.
            val battleType = when (it) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                3 -> {
                    4
                }
                else -> 2
            }
            IndustryVideoListFragment.newInstance(battleType)
        }
        binding.industryViewPager.adapter = viewpagerHelper
        // A Chinese app language gives fixed, filling tabs; every other language gives centred
        // tabs in auto mode.
        if (LanguageUtils.getAppContextLanguage().language == "zh") {
            binding.industryTabLayout.tabGravity = TabLayout.GRAVITY_FILL
            binding.industryTabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            binding.industryTabLayout.tabGravity = TabLayout.GRAVITY_CENTER
            binding.industryTabLayout.tabMode = TabLayout.MODE_AUTO
        }
        //点赞标签上叠加显示的图标
        var likeIconDrawable: Drawable? = null
        binding.industryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the like tab opens InputMyPeerTradeActivity; an OK result reloads that
            // tab through peerTradeLauncher.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.position ?: 0) {
                    2 -> {
                        peerTradeLauncher?.let { launcher ->
                            val intent =
                                Intent(requireContext(), InputMyPeerTradeActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            launcher.launch(intent)
                        }
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position ?: 0) {
                    2 -> {
                        if (tab != null) {
                            findFirstTextView(tab.view)?.also { firstTextView ->
                                (likeIconDrawable ?: AppEt.getDrawable(R.mipmap.industry_tab_like_add)!!).apply {
                                    val parent = firstTextView.parent as ViewGroup
                                    val rect = Rect()
                                    firstTextView.getDrawingRect(rect)
                                    // Converts the label rect into the parent's coordinates, which
                                    // the parent's overlay draws in.
                                    parent.offsetDescendantRectToMyCoords(firstTextView, rect)
                                    setBounds(
                                        rect.right,
                                        rect.top,
                                        rect.right + intrinsicWidth,
                                        rect.top + intrinsicHeight
                                    )
                                    likeIconDrawable = this
                                    // The overlay draws the icon above the tab's children without
                                    // affecting layout.
                                    parent.overlay.add(this)
                                }
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (tab?.position ?: 0) {
                    2 -> {
                        if (tab != null) {
                            // Removes the shared icon from the same label parent it was added to.
                            val firstTextView = findFirstTextView(tab.view)
                            if (likeIconDrawable != null)
                                (firstTextView?.parent as? ViewGroup)?.apply {
                                    overlay.remove(likeIconDrawable!!)
                                }
                        }
                    }
                }
            }

        })
        // Called after the listener is added; the tabs are built from the adapter's titles.
        binding.industryTabLayout.setupWithViewPager(binding.industryViewPager)
        // Each scroll of the app bar recomputes the expanded state and pauses or resumes the
        // hot-product view model.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onHeaderOffsetChanged(verticalOffset)
        })
        // Posted so the app bar and header have been laid out before their offsets and sizes are
        // read.
        binding.appBarLayout.post {
            updateHeaderExpandedState()
        }
        // Runs once the fragment is resumed; it opens on the recommend page without animation.
        lifecycleScope.launchWhenResumed {
            binding.industryViewPager.setCurrentItem(1, false)
            launch {
                // After one second the offscreen limit is raised to 3, keeping all four pages
                // alive after the first page has loaded.
                delay(1000)
                binding.industryViewPager.offscreenPageLimit = 3
            }
            industryHotProductViewModel = viewModels<IndustryHotProductViewModel>().value
            industryHotProductViewModel.apply {
                attach(requireContext(), this@IndustryTabMainFragment, binding.hotProductLayout)
                // Pauses and resumes the hot-product view model with lifecycle changes, but only
                // while the header is expanded; the observer removes itself on destroy.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        owner.lifecycle.removeObserver(this)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        if (isHeaderExpanded()) {
                            industryHotProductViewModel.pause()
                        }
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        if (isHeaderExpanded()) {
                            industryHotProductViewModel.resume()
                        }
                    }

                })
                // The header's player comes from LessonListPlayAdapterHelper.
                setPlayer(LessonListPlayAdapterHelper.obtainPlayer())
            }
        }
    }

    /**
     * 返回：AppBar 顶部的位置
     */
    fun getAppBarTop(): Int = binding.appBarLayout.top

    /**
     * 返回当前选中的城市
     */
    fun getCityName(): String {
        // Falls back to selectCityButton when the picker callback never ran; if both are null,
        // Kotlin's toString on null returns "null".
        if (cityTextView == null && ::binding.isInitialized)
            cityTextView = binding.loadingToolbarLayout.root.findViewById(R.id.selectCityButton)
        return cityTextView?.text.toString()
    }

    /**
     * 返回：头部是否已经展开
     */
    fun isHeaderExpanded() = isHeaderExpanded

    private fun updateHeaderExpandedState() {
        // Reads the offset from the AppBarLayout.Behavior, or uses 0 when the behavior is of
        // another type.
        val appBarOffset =
            (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).run {
                if (behavior is AppBarLayout.Behavior) {
                    (behavior as AppBarLayout.Behavior).topAndBottomOffset
                } else 0
            }
        // The header counts as expanded while less than half of hotProductLayout has scrolled
        // away: with height 400, top 0 and offset -150, -150 > -200 gives true, while offset -250
        // gives false.
        var topResultHeight = binding.hotProductLayout.measuredHeight
        if (topResultHeight <= 0) {
            // If the header is not measured yet, the check is posted to run after layout, reusing
            // the offset read above.
            binding.hotProductLayout.post {
                topResultHeight = binding.hotProductLayout.measuredHeight
                isHeaderExpanded =
                    (appBarOffset + binding.hotProductLayout.top.toFloat()) > -topResultHeight * 0.5f
            }
        } else {
            isHeaderExpanded =
                (appBarOffset + binding.hotProductLayout.top.toFloat()) > -topResultHeight * 0.5f
        }
    }

    /**
     * 重置appBar的偏移
     */
    fun resetAppBarOffset() {
        // Acts only when the current page's cached fragment is an IndustryVideoListFragment.
        val fragment = binding.industryViewPager.run {
            (adapter as ViewpagerHelper).getCachedFragment(currentItem)
        }
        (fragment as? IndustryVideoListFragment)?.run {
            // Scrolls the list to the top, then sets the behavior offset to 0 so the app bar is
            // fully expanded again.
            scrollToTop()
            //重设偏移
            (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).run {
                (behavior as AppBarLayout.Behavior).topAndBottomOffset = 0
            }
        }
    }

    /**
     * 头部区域偏移发生变化
     */
    private fun onHeaderOffsetChanged(verticalOffset: Int) {
        // Uses the same half-height rule as updateHeaderExpandedState, but with the offset passed
        // in by the listener.
        val topResultHeight = binding.hotProductLayout.measuredHeight
        isHeaderExpanded =
            (verticalOffset + binding.hotProductLayout.top.toFloat()) > -topResultHeight * 0.5f
        if (::industryHotProductViewModel.isInitialized) {
            industryHotProductViewModel.run {
                if (isHeaderExpanded) resume() else pause()
            }
        }
    }

    /**
     * A public way to re-request the like count and refresh the badge.
     */
    fun refreshPeerLikeCount() {
        obtainPeerLikeCount()
    }
}
