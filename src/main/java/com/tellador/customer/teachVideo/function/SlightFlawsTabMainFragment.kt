/*
 * Shows a pager of video-list tabs, a horizontal strip of goods types and a toolbar with a friends
 * badge, a search icon and a city picker. Tapping a goods type stores its id in selectedGoodsType,
 * redraws the strip and tells the list fragment on the selected tab to reload for that type. The
 * same id is sent to the upload screen. onCreate registers the city-picker launcher and the event
 * bus, and onDestroy unregisters the bus. onContentViewCreated creates viewpagerHelper before
 * initSlightFlawTopLayout, whose tap handlers read it. onViewReady fills baseLoadingBinding and
 * cityTextView, which getCityName and the picker result use.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.google.android.material.tabs.TabLayout
import com.example.videoplaymodule.ExoPlayerConfig
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.databinding.FragmentSlightFlawsTabMainBinding
import com.tellador.customer.databinding.FragmentSmVideoBaseLoadingLayoutBinding
import com.tellador.customer.databinding.LayoutItemSlightFlawsIconListBinding
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.helper.SlightFlawProductTypeStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.chat.FriendShowActivity
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.zaaach.citypicker.CityPickerActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SlightFlawsTabMainFragment : BaseLoadingFragment(R.layout.fragment_slight_flaws__tab_main) {
    private lateinit var rootBinding: FragmentSlightFlawsTabMainBinding
    private var cityTextView: TextView? = null
    private lateinit var viewpagerHelper: ViewpagerHelper
    private var baseLoadingBinding: FragmentSmVideoBaseLoadingLayoutBinding? = null
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>
    private val userFriendRecordHelper by lazy { UserFriendRecordHelper() }
    /**
     * Goods type id selected in the strip; it starts at 6 and is read when rows are bound, on
     * resume, by the upload button and by getSelectedGoodsTypeId.
     */
    private var selectedGoodsType = 6

    /**
     * Maps type ids 1 to 6 to a pair of red and plain icons; any other id falls back to the pair
     * for id 1. For example, id 4 gives the ya pair.
     */
    private fun resolveTypeIcon(typeId: Int): Drawable = when (typeId) {
        1 -> loadSelectableDrawable(R.mipmap.icon_pin_red, R.mipmap.icon_pin)
        2 -> loadSelectableDrawable(R.mipmap.icon_tao_red, R.mipmap.icon_tao)
        3 -> loadSelectableDrawable(R.mipmap.icon_jing_red, R.mipmap.icon_jing)
        4 -> loadSelectableDrawable(R.mipmap.icon_ya_red, R.mipmap.icon_ya)
        5 -> loadSelectableDrawable(R.mipmap.icon_ping_red, R.mipmap.icon_ping)
        6 -> loadSelectableDrawable(R.mipmap.icon_ku_red, R.mipmap.icon_ku)
        else -> loadSelectableDrawable(R.mipmap.icon_pin_red, R.mipmap.icon_pin)
    }

    /**
     * Looks up the toolbar city label once and caches it. If neither the cache nor the binding is
     * set yet, the result is the text "null", because toString is called on a null value.
     */
    fun getCityName(): String {
        if (cityTextView == null) {
            cityTextView =
                baseLoadingBinding?.loadingToolbarLayout?.root?.findViewById(R.id.selectCityButton)
        }
        return cityTextView?.text.toString()
    }

    /**
     * Both paths return selectedGoodsType. The store lookup matches on that same id, so a hit
     * gives back the same value. The lookup only runs while the host activity is present and not
     * finishing.
     */
    fun getSelectedGoodsTypeId(): Int {
         if (activity != null && !isDetached && activity?.isFinishing != true) {
             val queryGoodsTypeId = SlightFlawProductTypeStore.slightFlawProductTypes
                 .firstOrNull { it.id == selectedGoodsType }
             if (queryGoodsTypeId != null) {
                return  queryGoodsTypeId.id
             }
         }
        return selectedGoodsType
    }

    /**
     * An index with no tab does nothing. Selecting a tab fires the tab listener in
     * onContentViewCreated again.
     */
    fun selectTab(index: Int) {
        val tab = rootBinding.industryTabLayout.getTabAt(index)
        tab?.select()
    }

    /**
     * The two lambdas below find the current list through viewpagerHelper, so viewpagerHelper must
     * already be assigned. The safe cast makes the blank page, or a page not yet cached, a no-op.
     */
    private fun initSlightFlawTopLayout() {
        val context = requireContext()
        val adapter = ListSimpleAdapter(
            requireContext(),
            mutableListOf<SlightFlawProductType>(),
            R.layout.layout_item_slight_flaws_icon_list
        )
        rootBinding.horizontalListView.adapter = adapter
        rootBinding.horizontalListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Taps are handled by the listener set on each item's root in the bind callback.
        val changeGoodTypeFunc = { type: SlightFlawProductType ->
            val shouldReloadVideoList =
                viewpagerHelper.getCachedFragment(rootBinding.industryTabLayout.selectedTabPosition) as? SlightFlawsVideoListFragment
            shouldReloadVideoList?.changeGoodType(type.id)
        }
        // Runs for every row bind. selectedGoodsType alone decides which row looks selected, so
        // the highlight follows that id rather than the tapped view.
        adapter.bindCallback = bindCallback@{ holder, type, _ ->
            if (holder != null && type != null) {
                // A row view that was not inflated as a data-binding layout yields null, and the
                // row is left unbound.
                val staticBinding = DataBindingUtil.bind<LayoutItemSlightFlawsIconListBinding>(
                    holder.itemView
                ) ?: return@bindCallback

                // Only the discount strings "1", "2", "3" and "2.5" set an image; other values set
                // none here.
                when (type.discount) {
                    "1" -> staticBinding.discountIv.setImageResource(R.mipmap.ic_one_discount)
                    "2" -> staticBinding.discountIv.setImageResource(R.mipmap.ic_two_discount)
                    "3" -> staticBinding.discountIv.setImageResource(R.mipmap.ic_three_discount)
                    "2.5" -> staticBinding.discountIv.setImageResource(R.mipmap.ic_two_point5_discount)
                }
                staticBinding.typeIconIv.setImageDrawable(resolveTypeIcon(type.id))
                staticBinding.typeNameTv.text = type.name
                // Tapping a row stores its id, and notifyDataSetChanged rebinds every row so the
                // old selection clears. The list on the current tab is then told the new type. The
                // fragment is looked up at tap time, so a tab change since binding is respected.
                staticBinding.root.setOnClickListener {
                    val shouldReloadVideoList = viewpagerHelper.getCachedFragment(
                        rootBinding.industryTabLayout.selectedTabPosition
                    ) as? SlightFlawsVideoListFragment
                    staticBinding.root.isSelected = true
                    selectedGoodsType = type.id
                    adapter.notifyDataSetChanged()
                    shouldReloadVideoList?.changeGoodType(type.id)
                }
                // The selected flag switches the state-based icon and shows the discount badge.
                // INVISIBLE keeps the badge's space, so rows don't shift width when selection
                // moves.
                val selected = selectedGoodsType == type.id
                staticBinding.root.isSelected = selected
                staticBinding.typeIconIv.isSelected = selected
                if (!selected) {
                    staticBinding.discountIv.visibility = View.INVISIBLE
                } else {
                    staticBinding.discountIv.visibility = View.VISIBLE
                }
            }
        }
        // Runs on every resume. When the store already holds types, they are shown, and the
        // selected type is re-applied to the current list after a post. The post lets the adapter
        // update reach the RecyclerView first, and the re-apply is skipped if the list is still
        // laying out when the posted block runs.
        addOnResumeObserver {
            val someList = SlightFlawProductTypeStore.slightFlawProductTypes
            if (someList.isNotEmpty()) {
                adapter.setData(someList)
                rootBinding.horizontalListView.post {
                    if (!rootBinding.horizontalListView.isComputingLayout) {
                        someList.firstOrNull { it.id == selectedGoodsType }?.let {
                            changeGoodTypeFunc(it)
                        }
                    }
                }
            } else {
                // With an empty store, types are fetched. This path only fills the strip; the
                // current list gets the selected type on the next resume, which reads the store.
                // Failures are ignored.
                VideoModel.slightFlawsGoodsType(
                    context,
                    {
                        // Kept so later resumes and the selected type are read from the store.
                        SlightFlawProductTypeStore.update(it.orEmpty())
                        adapter.setData(it)
                    },
                    {})
            }
        }
    }

    /**
     * Builds one drawable from a selected and an unselected image. The selected image is passed
     * for two of the three slots, and the view's selected state set during binding decides what
     * shows.
     */
    private fun loadSelectableDrawable(selectedId: Int, unselectedId: Int): Drawable {
        return DrawableFactory.createColorStateListDrawable(
            selectedId,
            selectedId,
            unselectedId
        )
    }

    /**
     * The non-null assertion throws if the content view is not a data-binding layout.
     */
    override fun onContentViewCreated(v: View, savedInstanceState: Bundle?) {
        rootBinding = DataBindingUtil.bind(v)!!
        val avatarUrl = PersistKeys.getAvatarUrl().orEmpty()
        ViewDataBinder.bind(rootBinding.userHeadIv, ViewDataBinder.obtainCircleTag(avatarUrl))
        // Without a session the button only opens login. Otherwise the teacher name comes from
        // prefs, falling back to the stored nickname when empty. goodsType carries the type
        // selected at tap time.
        rootBinding.addVideoBtn.setOnClickListener {
            if (!QuickAccessRegistry.isAvailable()) {
                LoginActivity.launch(requireContext())
                return@setOnClickListener
            }
            val noadwarkNickName =
                PrefsStore.get(
                    "industry_video_teacher_name",
                    String::class.java
                ) as String
            val teacherName = noadwarkNickName.ifEmpty { PersistKeys.getNickname().orEmpty() }
            val bundle = bundleOf(
                "title" to getString(R.string.submit_damage_good_title),
                "avatarUrl" to PersistKeys.getAvatarUrl(),
                "teacherName" to teacherName,
                "goodsType" to selectedGoodsType
            )
            val intent = Intent(requireContext(), DamagedGoodsVideoUploadActivity::class.java)
            intent.putExtras(bundle)
            // If the upload screen is already in the task, the activities above it are cleared and
            // that instance receives the new extras instead of a second copy starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        val titles = arrayOf(
            AppEt.getString(R.string.same_city),
            AppEt.getString(R.string.recommend),
            // page 2 is the blank one that selecting skips (onTabSelected); the lists are 3 and 4
            "",
            AppEt.getString(R.string.like),
            AppEt.getString(R.string.friend)
        )
        // Maps pages to list keys: 0 to 1, 1 to 2, 3 to 3, 4 to 4. Page 2 gets an EmptyFragment,
        // and any other index defaults to 2.
        viewpagerHelper = ViewpagerHelper(
            titles,
            childFragmentManager
        ) { index ->
            val keyId = when (index) {
                0 -> 1//同城
                1 -> 2//推荐
                2 -> -1
                3 -> 3//好友
                4 -> 4
                else -> 2
            }
            if (keyId == -1) {
                EmptyFragment()
            } else {
                SlightFlawsVideoListFragment.newInstance(keyId)
            }
        }
        initSlightFlawTopLayout()
        rootBinding.industryViewPager.adapter = viewpagerHelper
        // Keeps two pages on each side alive, so neighbouring lists stay cached for the
        // type-change lookups.
        rootBinding.industryViewPager.offscreenPageLimit = 2
        // Captured by the listener below. lastTabIndex relies on onTabUnselected for the old tab
        // running before onTabSelected for the new one.
        var selectedTabIndex = -1
        var lastTabIndex = -1
        rootBinding.industryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Trace: swiping from 1 lands on 2, lastTabIndex is 1, so tab 3 is selected. Coming
            // back from 3 selects 1. Reaching 2 from any other tab, for example by tapping it from
            // 0, leaves the blank page shown. The redirect calls this listener once more for the
            // target tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                dismissLoading()
                selectedTabIndex = tab?.position ?: -1
                //第2个tab按切换方向跳过
                if (selectedTabIndex == 2) {
                    if (lastTabIndex == 1) {
                        selectTab(3)
                    } else if (lastTabIndex == 3) {
                        selectTab(1)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                lastTabIndex = tab?.position ?: -1
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The pager moves to page 1 before the tabs are linked, so the tab layout picks up page 1
        // as its starting tab.
        rootBinding.industryViewPager.setCurrentItem(1, false)
        rootBinding.industryTabLayout.setupWithViewPager(rootBinding.industryViewPager)
    }

    /**
     * The result launcher must be registered before the fragment starts, so it is set up here
     * rather than in a click handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        gotoSelectCityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The picked city is read from the "picked_city" extra, and an empty or missing
                // value is ignored. The label updated is the one captured when the picker opened.
                // The server is only told while the fragment is attached, and both outcome
                // callbacks are empty.
                if (it.resultCode == Activity.RESULT_OK) {
                    val cityName = it.data?.getStringExtra("picked_city") ?: ""
                    if (cityName.isNotEmpty()) {
                        cityTextView?.text = cityName
                        if (this.isAdded && !this.isDetached) {
                            VideoSameIndustryModel.updatePeerCityInfo(
                                requireContext(),
                                cityName,
                                {},
                                {}
                            )
                        }
                    }
                }
            }
    }

    /**
     * Releases the badge helper before the base teardown. The bus unregistration pairs with the
     * registration in onCreate.
     */
    override fun onDestroy() {
        userFriendRecordHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Refreshes the friends badge count each time the fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        userFriendRecordHelper.reloadUnreadCount()
    }

    /**
     * Uses EventBus's default posting mode, which runs on the sender's thread, so the bind is
     * moved to the main thread. An empty avatar URL is ignored.
     */
    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        val avatarUrl = PersistKeys.getAvatarUrl().orEmpty()
        if (avatarUrl.isNotEmpty()) {
            ThreadUtils2.runOnMain {
                // Skipped if the view is already gone, which stops the bind from running on a
                // destroyed layout.
                if (view != null) {
                    ViewDataBinder.bind(rootBinding.userHeadIv, ViewDataBinder.obtainCircleTag(avatarUrl))
                }
            }
        }
    }

    /**
     * Already delivered on the main thread. Unlike the head update, an empty URL is still bound
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        val avatarUrl = PersistKeys.getAvatarUrl().orEmpty()
        ThreadUtils2.runOnMain {
            ViewDataBinder.bind(rootBinding.userHeadIv, ViewDataBinder.obtainCircleTag(avatarUrl))
        }
    }

    /**
     * Binds the loading layout over the same root view. The fixed top margin set first is replaced
     * with the top inset whenever insets arrive.
     */
    override fun onViewReady(v: View, savedInstanceState: Bundle?) {
        super.onViewReady(v, savedInstanceState)
        val mergedBinding = FragmentSmVideoBaseLoadingLayoutBinding.bind(v)
        baseLoadingBinding = mergedBinding
        ViewUtil.setTopMargin(mergedBinding.toolbarContainerLL, ExoPlayerConfig.radius)
        addInsetsConsumer(this) { insets ->
            val toolbarContainer = mergedBinding.toolbarContainerLL
            val layoutParams = toolbarContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.top
            toolbarContainer.layoutParams = layoutParams
        }
        val toolbarHelper = TeachVideoViewHelper()
        val toolbarRoot = mergedBinding.loadingToolbarLayout.root
        // The friends icon is added first and aligned to the parent end. The search icon is then
        // placed to its start by id, so this order is needed.
        toolbarHelper.addCheckFriendsIcon(toolbarRoot, {
            ThreadUtils2.runOnMain {
                if (isActivityAlive()) {
                    ActivityNavigator.start(
                        activity!!,
                        FriendShowActivity::class.java,
                        null,
                        true
                    )
                }
            }
        }, {
            // -1 is RelativeLayout.TRUE, the value these verb rules take.
            it.addRule(
                RelativeLayout.ALIGN_PARENT_END,
                -1
            )
        })
        toolbarHelper.addSearchIconWithListener(mergedBinding.loadingToolbarLayout.root, {
            val sameIndustryIntent = Intent(requireContext(), SameIndustrySearchActivity::class.java)
            sameIndustryIntent.putExtras(bundleOf(
                        "searchType" to 5
                    ))
            startActivity(sameIndustryIntent)
        }, {
            // Clears the end alignment so the search icon sits beside the friends icon instead of
            // on top of it.
            it.removeRule(RelativeLayout.ALIGN_PARENT_END)
            it.addRule(RelativeLayout.START_OF, R.id.seeFriendImageId)
        })
        // The callback hands over the city label; it is stored for getCityName and for the picker
        // result before the picker opens.
        toolbarHelper.inflateCitySelectLayout(mergedBinding.loadingToolbarLayout.root) { cityTextView ->
            this.cityTextView = cityTextView
            val intent = Intent(context, CityPickerActivity::class.java)
            gotoSelectCityLauncher.launch(intent)
        }
        //等待好友按钮布局完成后再添加未读角标
        mergedBinding.loadingToolbarLayout.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on each layout pass until the friends icon exists. It then attaches the badge
            // once, loads the count and removes itself. If the icon never appears, the listener
            // stays and keeps checking.
            override fun onGlobalLayout() {
                val friendView =
                    mergedBinding.loadingToolbarLayout.root.findViewById<View?>(R.id.seeFriendImageId)
                if (friendView != null) {
                    userFriendRecordHelper.addBadgeForView(friendView) {
                        it?.let {
                            // Offsets the badge by half its size plus a fixed dp amount. For
                            // example, an intrinsic width of 20px with 14dp at density 2 gives 10
                            // + 28 = 38px.
                            it.horizontalOffset = it.intrinsicWidth / 2 + AppEt.dpToPx(14f)
                            it.verticalOffset = it.intrinsicHeight / 2 + AppEt.dpToPx(5f)
                        }
                    }
                    userFriendRecordHelper.reloadUnreadCount()
                    mergedBinding.loadingToolbarLayout.root.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        })
        // The toolbar shows a title image instead of a back arrow on this screen.
        mergedBinding.loadingToolbarLayout.loadingBackIv.visibility = View.GONE
        mergedBinding.loadingToolbarLayout.loadingTitle.visibility = View.VISIBLE
        mergedBinding.loadingToolbarLayout.loadingTitle.background =
            AppEt.getDrawable(R.mipmap.ic_tab_title_slight_flaws)
    }

    /**
     * The toolbar's top spacing is set in onViewReady from the margin and the insets.
     */
    override fun usesTopMargin(): Boolean = false

    override fun shouldInflateAsync(): Boolean = false
}
