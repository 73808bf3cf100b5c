/*
 * Shows the signed-in user's notification list with pull-to-refresh and paged load-more, plus a
 * friend-suggestion strip above it that displays at most two suggestions. Notification pages come
 * from VideoSameIndustryModel into a ListSimpleTypesAdapter. Refresh replaces the adapter's list
 * through its differ, load-more extends it, and a single type -99 entity stands in when the list
 * is empty. Tapping an item opens a detail fragment in childContentLayout through the child back
 * stack. The back-stack listener shows or hides that container, toggles the back-press callback
 * and reloads everything on return. Views are wired in onViewCreated, so rootBinding and both
 * adapters exist only after it runs.
 */
package com.tellador.customer.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.FragmentNoticeListRecordBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.function.WillKnowFriendsActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.dialog.RemoveNotificationDialog
import com.tellador.customer.view.fragment.detail.NotifyDetailFragment
import com.tellador.customer.view.fragment.detail.NotifyLifeDetailFragment
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import io.reactivex.disposables.Disposable
import java.util.Collections
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe

/**
 * Keeps one request guard (requestDisposable) and one page counter shared by refresh and
 * load-more. The refresh paths reset pageIndex to 1, while load-more increments it before
 * requesting.
 */
class NoticeListMainFragment : Fragment(R.layout.fragment_notice_list_record) {
    private var adapter: ListSimpleTypesAdapter<BaseNotifyEntity>? = null
    /**
     * Multi-select delete flag. onSelectAllClick reads it, and onBackStackChanged reads it to keep
     * the back callback enabled on the list only while it is true. It is written through
     * isEditMode or setEditModeOf.
     */
    private var editMode: Boolean = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in initView after the callback is registered with the dispatcher under
     * viewLifecycleOwner. It is null before the first view exists and is replaced by a new
     * instance on each view.
     */
    private var onBackPressCallback: OnBackPressedCallback? = null
    /**
     * Created in initMayKnowFriendsUi; reading it before onViewCreated has run throws because it
     * is lateinit.
     */
    internal lateinit var willKnowFriendHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>
    /** Every suggestion of the last load, sorted; the helper above shows only the first two. */
    private var mayKnowFriendList = ArrayList<MineFriendListResult.FriendContent>()

    /**
     * 正在请求用户消息通知列表的订阅，未释放的时候说明正在请求
     * */
    private var requestDisposable: Disposable? = null

    /**
     * Sentinel row of type -99, shown when there are no notifications. It is built once on first
     * need and then reused, so showEmptyPlaceholder can recognise it by its type.
     */
    private lateinit var emptyNotifyItem: BaseNotifyEntity

    /**
     * 1-based page number of the notification request.
     */
    private var pageIndex: Int = 1
    /**
     * Also the end-of-paging threshold: a response whose total is below 30 marks the footer or
     * header as having no more data.
     */
    private var pageSize: Int = 30
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    internal lateinit var rootBinding: FragmentNoticeListRecordBinding
        private set
    /**
     * Created on first access, which happens only through getNotifyItemBindHelperOf.
     */
    private val notifyItemBindHelper: NotifyItemHelper by lazy { NotifyItemHelper() }

    /** 编辑模式(多选删除)，列表项的长按进入 */
    internal var isEditMode: Boolean
        get() = editMode
        set(value) {
            editMode = value
        }

    internal val backPressCallback: OnBackPressedCallback?
        get() = onBackPressCallback

    /**
     * Lets code outside this class refresh the friend strip without reloading notifications.
     */
    internal fun reloadMayKnowFriends() = loadMayKnowFriendData()

    /**
     * A single diff callback instance, handed to the friend strip's AsyncListDiffer in
     * initMayKnowFriendsUi.
     */
    private val itemCallback = FriendContentDiffCallback()

    //请求列表更多数据
    private fun loadUserNotificationListMore() {
        // Appends the page to a copy of the current list so the differ receives a new list, and
        // finishes the footer only in submitList's commit callback, after the diff has been
        // applied. Example: 30 rows are shown and the page returns 12 with total 12, so 42 rows
        // are submitted; because 12 < 30, the footer is marked as having no more data.
        loadUserNotifyList({ pageInfo ->
            adapter?.let {
                it.getCurrentList()?.toMutableList()?.let { list ->
                    list.addAll(pageInfo.list)
                    it.getListDiffer()?.submitList(list) {
                        rootBinding.smartRefreshLayout.finishLoadMore(
                            0,
                            true,
                            pageInfo.total < pageSize
                        )
                    }
                }
            }
        }) {
            // On failure the footer stops without being marked as ended, so the user can pull up
            // again.
            rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
        }
    }

    /**
     * Single entry point for notification requests. When not signed in, it reports "no login" to
     * onFailed and opens the login screen. When an earlier request is still undisposed, it returns
     * without calling either callback. Otherwise it requests the current pageIndex and pageSize
     * and keeps the Disposable, so later calls can tell the request is in flight.
     */
    private fun loadUserNotifyList(
        onLoaded: (PageInfoResult<BaseNotifyEntity>) -> Unit,
        onFailed: ((String) -> Unit)?
    ) {
        if (!QuickAccessRegistry.isAvailable()) {
            onFailed?.invoke("no login")
            LoginActivity.launch(requireContext())
            return
        }
        requestDisposable?.let {
            if (!it.isDisposed) {
                return
            }
        }

        val appContext = requireContext()
        requestDisposable =
            VideoSameIndustryModel.obtainUserNotificationList(
                appContext,
                pageIndex, pageSize, LoadSuccessCallback(onLoaded), LoadFailureCallback(onFailed)
            )
    }

    //按通知 id 标记已读
    private fun markUserNotifyItemRead(id: Int) {
        // Ids of zero or below are ignored, so entities without a positive id never reach the
        // read-state request.
        if (id <= 0) return
        // The update goes through ThreadUtils2.runOnUiThread before noticeStateUpdate is called
        // with the read flag set to true.
        ThreadUtils2.runOnUiThread {
            updateNotifyReadState(id)
        }
    }

    private fun updateNotifyReadState(id: Int) {
        VideoModel.noticeStateUpdate(
            requireContext(),
            id,
            true,
            ReadSuccessCallback, ReadFailureCallback
        )
    }

    /**
     * 向上滑动到首行
     * */
    fun scrollToTop() {
        // Posted to the list view so the scroll runs after any pending layout, such as one caused
        // by a freshly submitted list.
        rootBinding.newNotifyListRv.post {
            doScrollToTop()
        }
    }

    private fun doScrollToTop() {
        (rootBinding.newNotifyListRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            0,
            0
        )
        // Expanding the app bar as well brings back the header area above the list, not just the
        // first row.
        rootBinding.myAppbarLayout.setExpanded(true)
    }


    /**
     * 重新加载所有模块的数据
     * */
    private fun reloadAllData() {
        // Order: friend strip, then page 1 of notifications, then a LoadNotifyEvent. This fragment
        // subscribes to that event itself, and its handler calls loadUserNotificationList again.
        // If that call arrives while the first request is still undisposed, the guard in
        // loadUserNotifyList makes it return without doing anything.
        loadMayKnowFriendData()
        loadUserNotificationList()
        EventBusUtils.post(LoadNotifyEvent())
    }

    private fun openNotifyDetail(entity: BaseNotifyEntity) {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        // The detail is added on top of the list inside childContentLayout and pushed onto the
        // child back stack. That back-stack change drives onBackStackChanged, which shows the
        // container and enables the back callback.
        transaction.add(R.id.childContentLayout, createDetailFragment(entity))
        transaction.addToBackStack(null)
        if (!transaction.isEmpty)
            // The isEmpty check skips committing a transaction with no operations.
            // commitAllowingStateLoss lets the transaction run even after state has been saved.
            transaction.commitAllowingStateLoss()
    }

    /**
     * The entity reaches the dialog through its arguments. The outcome comes back as the
     * "removeNotification" fragment result on childFragmentManager, which
     * onRemoveNotificationResult handles.
     */
    internal fun showRemoveDialog(entity: BaseNotifyEntity) {
        val dialog = RemoveNotificationDialog()
        val args = Bundle()
        BundleParcelableHelper.put(args, entity)
        dialog.arguments = args
        dialog.show(childFragmentManager, null)
    }

    private fun showEmptyPlaceholder() {
        // Submits the placeholder unless the adapter already holds exactly one row whose type is
        // -99. Example: a single real notification of type 2 gives itemCount 1, but its type is 2,
        // so the placeholder replaces it. A list already showing the placeholder is left
        // untouched.
        var needSubmit = true
        adapter?.let { adapter ->
            needSubmit = adapter.itemCount != 1 ||
                    (adapter.getItem(0).let { item -> item?.type != -99 })
        }

        if (!needSubmit) return
        if (!::emptyNotifyItem.isInitialized) {
            emptyNotifyItem = BaseNotifyEntity().also {
                it.type = -99
            }
        }
        // Submitting a one-element list through the differ replaces whatever rows were shown; with
        // no adapter yet, nothing happens.
        val singletonList = Collections.singletonList(emptyNotifyItem)
        adapter?.getListDiffer()?.submitList(singletonList)
    }

    /**
     * Edit mode reserves 36dp of bottom padding, with clipToPadding off so rows still scroll
     * through that area. Leaving edit mode sets the padding back to 0.
     */
    internal fun adjustListPadding(edit: Boolean) {
        if (edit) {
            rootBinding.newNotifyListRv.clipToPadding = false
            rootBinding.newNotifyListRv.updatePadding(
                bottom = AppEt.dpToPx(36f)
            )
        } else {
            rootBinding.newNotifyListRv.clipToPadding = false
            rootBinding.newNotifyListRv.updatePadding(
                bottom = 0
            )
        }
    }

    /**
     * Builds an empty-state view with the has_no_data text and icon, then attaches it to the given
     * container; a null container is ignored. Whether it shows depends on the
     * BindEmptyLayoutAlwaysTrue check passed in, not on anything this method reads from the list.
     */
    private fun bindEmptyLayout(rv: ViewGroup?) {
        if (null == rv) return
        EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setTextSize(16f)
            .setTextColor(AppEt.getColor(R.color.main_text_color))
            .setEmptyText(AppEt.getString(R.string.has_no_data))
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setIsEmptyFunc(BindEmptyLayoutAlwaysTrue)
            .inflateEmptyView(rv)
            .attachTo(rv)
    }


    /**
     * 创建当前 Item 对应的详情的 Fragment
     * */
    private fun createDetailFragment(t: BaseNotifyEntity): Fragment {
        // Chooses the detail screen by source: 3 gets NotifyDetailFragment, while 2 and every
        // other value get NotifyLifeDetailFragment. In every case the entity is passed in the
        // arguments through BundleParcelableHelper.
        val childFragment = when (t.source) {
            3 -> {
                NotifyDetailFragment()
            }
            2 -> {
                NotifyLifeDetailFragment()
            }
            else -> {
                NotifyLifeDetailFragment()
            }
        }
        val bundle = Bundle()
        BundleParcelableHelper.put(bundle, t)
        childFragment.arguments = bundle
        return childFragment
    }

    /**
     * 初始化可能认识的朋友 Ui 相关代码
     * */
    private fun initMayKnowFriendsUi() {
        //返回成功后刷新可能认识的朋友
        val getKnowFriendAddRequests =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only an OK result from the launched screen reloads the friend suggestions.
                if (it.resultCode == Activity.RESULT_OK) {
                    loadMayKnowFriendData()
                }
            }
        rootBinding.seeAllMayKnowTv.setOnClickListener {
            // Nothing is launched while the helper has no data. When something is launched, the
            // full sorted mayKnowFriendList is sent, not just the two rows shown.
            if (willKnowFriendHelper.hasData()) {
                val bundle = bundleOf("friendReqList" to mayKnowFriendList)
                val intent = Intent(requireContext(), WillKnowFriendsActivity::class.java)
                intent.putExtras(bundle)
                // CLEAR_TOP with SINGLE_TOP reuses a WillKnowFriendsActivity already on the task's
                // stack instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                getKnowFriendAddRequests.launch(intent)
            }
        }

        willKnowFriendHelper = RecyclerViewAdapterHelper()

        willKnowFriendHelper.also {
            it.viewHolderPositionListener = BindFriendItem
            // Row binder. The item layout wraps its content in swipe_content, and the friend
            // binding is bound to that container's first child. A null item is skipped.
            it.itemBindListener = bind@{ holder, item ->
                val t = item ?: return@bind
                val swipeContent = holder.itemView.findViewById<ViewGroup>(R.id.swipe_content)!!
                val bind =
                    RecyclerviewItemLayoutFriendWillKnowBinding.bind(swipeContent.getChildAt(0))

                // The button follows hasAdd: the request-sent state shows the cancel label with
                // the selected look, and every other state shows the add label.
                if (t.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
                    bind.knAgreeBtn.text = DensityUtils.getString(R.string.cancel_add_request)
                    bind.knAgreeBtn.isSelected = true
                } else {
                    bind.knAgreeBtn.text = DensityUtils.getString(R.string.add_friend)
                    bind.knAgreeBtn.isSelected = false
                }
                bind.knAgreeBtn.setOnClickListener {
                    val appContext = requireContext()
                    // Only the isAddStateNo state sends a friend request. Any other state,
                    // including request-sent, cancels the request for outId.
                    if (t.hasAdd == IndustryVideoTypeConstants.isAddStateNo) {
                        VideoSameIndustryModel.requestAddFriend(
                            appContext,
                            t.outId,
                            AddFriendResultCallback(this),
                            ToastUtils::showShort
                        )
                    } else {
                        VideoSameIndustryModel.cancelFriendRequest(
                            appContext,
                            t.outId,
                            RefreshAfterRequestCallback(this),
                            ToastUtils::showShort
                        )
                    }
                }

                bind.knReqUserImg.setOnClickListener {
                    // The friend is converted to a LessonContentModel carrying its hasAdd, its
                    // outId as userId, and source -1, then passed under "LessonContentModel".
                    val t1 = t.toLessonContentModel().apply {
                        hasAdd = t.hasAdd
                        userId = t.outId
                        source = -1
                    }
                    val bdl = bundleOf("LessonContentModel" to t1)
                    ThreadUtils2.runOnUiThread {
                        // Navigation is posted to the UI thread and runs only when isActivityAlive
                        // reports the activity alive.
                        val isAlive = this.isActivityAlive()
                        if (isAlive)
                            ActivityNavigator.start(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java, bdl, true
                            )
                    }
                }

                bind.knReqNameText.text = t.nickname

                // The common-friend count is formatted into commone_friends_format. The avatar
                // gets a round tag built from 8 scaled by AppEt.scaleFloat and the avatar URL,
                // which ViewDataBinder then applies.
                ViewDataBinder.bind(
                    bind.knInfoText,
                    DensityUtils.getFormattedString(R.string.commone_friends_format, t.count.toString())
                )
                ViewDataBinder.bind(
                    bind.knReqUserImg,
                    ViewDataBinder.obtainRoundTag(AppEt.scaleFloat(8f), t.avatarUrl)
                )
            }

            // The swipe menu creator and the menu click handler are set on the RecyclerView
            // itself, before the helper attaches its adapter to it.
            rootBinding.willKnowFriendRv.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
                createSwipeMenu(leftMenu, rightMenu, viewType)
            }
            rootBinding.willKnowFriendRv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                onSwipeMenuItemClick(menuBridge, adapterPosition)
            }
            it.setShowDivider(false)
            it.attachRecyclerView(
                requireContext(),
                R.layout.recyclerview_item_layout_friend_will_know,
                rootBinding.willKnowFriendRv
            )

            // The differ wraps the adapter the helper has just attached, so the submitList calls
            // in loadMayKnowFriendData are diffed with FriendContentDiffCallback.
            it.setListDiffer(AsyncListDiffer(it.getAdapter() as RecyclerView.Adapter<*>, itemCallback))

            it.addFlexibleDivider(
                1.0f,
                15f,
                Color.parseColor("#FFEEEEEE"),
                false
            )
        }
    }

    /**
     * Rv 滑动删除操作的菜单
     * @param rightMenu 右侧菜单
     * @param leftMenu 左侧菜单。
     * */
    private fun createSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        // Each row gets one remove button, on the right side only. leftMenu and viewType are
        // unused, so every row type gets the same menu.
        val deleteItem = SwipeMenuItem(requireContext())
        deleteItem.setHeight(-1)
        deleteItem.setWidth(DensityUtils.dpToPx(70f))
        deleteItem.setTextColor(-1)
        deleteItem.setTextSize(14)
        deleteItem.setBackgroundColor(Color.parseColor("#FFFF1860"))
        deleteItem.setText(AppEt.getStringOf(R.string.text_remove))
        rightMenu.addMenuItem(deleteItem)
    }

    /**
     * 侧滑删除菜单按钮被点击
     * @param adapterPosition item 绑定数据的位置
     * @param menuBridge 被点击的菜单
     * */
    private fun onSwipeMenuItemClick(
        menuBridge: SwipeMenuBridge,
        adapterPosition: Int
    ) {
        // The menu closes first, whichever direction was clicked; only direction -1 starts a
        // removal.
        menuBridge.closeMenu()
        val direction = menuBridge.getDirection()

        if (direction == -1) {
            val data = willKnowFriendHelper.getDataList()
            // The row is read from the helper's data at the clicked position, and the click does
            // nothing when that data list is null. The request is keyed by the row's outId, and
            // RemoveFriendItemCallback receives the element together with this fragment.
            val element = data?.get(adapterPosition) ?: return
            val friendId = element.outId
            val appContext = requireContext()
            VideoSameIndustryModel.removeMayKnowFriendRecord(
                appContext, friendId,
                RemoveFriendItemCallback(element, this),
                ShowShortToast
            )
        }
    }

    /**
     * 设置多样式列表相关的操作，完成功能的基础设置
     * @param layoutIdGet 给定一个当前 Item 的 view type 得到一个当前 Item 布局 id。
     * @param viewTypeGet 给定一个字段的值得到 Item 的 view type 获取
     * @param bindCallback Item 上组件或容器绑定数据的监听
     * @param afterInit 范型是 列表适配器对象 ，初始化列表适配器后注册 Item 内部组件操作的监听，然后设置一些初始化的设置。
     * @param view 进行设置的 RV 对象
     * */
    private fun <T> initMultiTypeRecyclerView(
        view: RecyclerView,
        layoutIdGet: (viewType: Int) -> Int,
        viewTypeGet: (viewType: Int) -> Int,
        bindCallback: (holder: ViewHolder, t: T) -> Unit,
        afterInit: (listAdapter: ListSimpleTypesAdapter<T>) -> Unit,
    ) {
        // The adapter starts on an empty ArrayList. bindCallback is wrapped in BindItemIfNonNull
        // after an unchecked cast to (ViewHolder, Any), and a vertical LinearLayoutManager is
        // installed. afterInit runs last, once the adapter is on the view, so it can add the
        // differ and keep the reference.
        val appContext = requireContext()

        val listAdapter = ListSimpleTypesAdapter(
            appContext, ArrayList<T>(), layoutIdGet, viewTypeGet
        )
        @Suppress("UNCHECKED_CAST")
        listAdapter.bindCallback = BindItemIfNonNull(bindCallback as (ViewHolder, Any) -> Unit)
        view.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        view.adapter = listAdapter

        afterInit(listAdapter)
    }

    private fun initNewNotificationRv() {
        // The resolvers and binder are built before the adapter exists, so they receive this
        // holder instead. afterInit fills it with a lambda returning the adapter; calling through
        // the holder before that finds its element still null.
        val adapterGet = Ref.ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>()
        initMultiTypeRecyclerView<BaseNotifyEntity>(
            rootBinding.newNotifyListRv,
            LayoutIdResolver(-99, 2),
            ViewTypeResolver(adapterGet, -1, 1, 2, 3, 4, -99),
            NotifyItemBinder(-99, this, 2, adapterGet, 3, 1, 4)
        ) { listAdapter ->
            listAdapter.createListDiffer(NotifyItemDiffCallback())
            // The field is set only after the differ is created, so the methods that use
            // adapter?.getListDiffer() never see an adapter without one.
            adapter = listAdapter
            adapterGet.element = { listAdapter }
        }
    }

    private fun onRefreshList(it: RefreshLayout) {
        // The page resets to 1 before the sign-in check. When signed out, the spinner finishes at
        // once and the login screen opens, so no request is made.
        pageIndex = 1
        if (!QuickAccessRegistry.isAvailable()) {
            rootBinding.smartRefreshLayout.finishRefresh()
            LoginActivity.launch(
                requireContext()
            )
            return
        }
        reloadAllData()
    }

    private fun onLoadMoreList(it: RefreshLayout) {
        // A request still in flight would drop this one without callbacks, so the footer ends at
        // once and the page is not advanced.
        if (requestDisposable?.isDisposed == false) {
            rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
            return
        }
        pageIndex++
        loadUserNotificationListMore()
    }

    /**
     * An OK result from a screen started through resultLauncher reloads both friends and
     * notifications, but does not post LoadNotifyEvent the way reloadAllData does.
     */
    private fun onNotifyActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loadMayKnowFriendData()
            loadUserNotificationList()
        }
    }

    private fun onRemoveNotificationResult(
        requestKey: String,
        result: Bundle
    ) {
        // Only a "result" of 0 reloads page 1. Bundle.getInt also returns 0 for a missing key, so
        // a result bundle without that key reloads too.
        if (result.getInt("result") == 0) {
            loadUserNotificationList()
        }
    }

    private fun onBackStackChanged(
        childFm: FragmentManager,
        onBackPressCallback: OnBackPressedCallback
    ) {
        // Zero entries means the last detail was popped. The container is hidden with INVISIBLE,
        // the back callback stays enabled only in edit mode, and all data reloads if the user is
        // signed in. Any entry means a detail is open, so the container is shown and back presses
        // are captured.
        val entryCount = childFm.backStackEntryCount
        if (entryCount == 0) {
            //返回到列表界面
            onBackPressCallback.isEnabled = editMode
            rootBinding.childContentLayout.visibility = View.INVISIBLE

            if (QuickAccessRegistry.isAvailable()) {
                reloadAllData()
            }
        } else {
            //当前在详情界面
            onBackPressCallback.isEnabled = true
            rootBinding.childContentLayout.visibility = View.VISIBLE
        }
    }

    private fun onSelectAllClick(it: View) {
        // Does nothing outside edit mode. When every row is selected it clears them all, otherwise
        // it selects all; example: 3 of 5 selected becomes 5 of 5.
        if (!editMode) return
        adapter?.let { adapter ->
            if (adapter.getSelectedCount() == adapter.itemCount) {
                adapter.deselectAll()
            } else {
                adapter.selectAll()
            }
        }
    }

    private fun onDeleteSelectedClick(it: View) {
        adapter?.let { adapter ->
            if (adapter.itemCount > 0 && adapter.getSelectedCount() >= 1) {
                val idList = ArrayList<Int>()
                val checkedPositions = ArrayList<Int>()
                for (i in 0..adapter.itemCount) {
                    if (adapter.checkedStates.get(i, false)) {
                        try {
                            val id = adapter.getItem(i).id ?: -1
                            if (id > 0) {
                                idList.add(id)
                                checkedPositions.add(i)
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }
                // No request is sent when no checked row had a usable id. DeleteSuccessCallback
                // receives the positions together with the adapter.
                if (idList.size > 0)
                    VideoSameIndustryModel.sendBatchRequests(
                        idList, DeleteSuccessCallback(checkedPositions, adapter, this),
                        IgnoreCallback
                    )
            }
        }
    }


    private fun loadMayKnowFriendData() {
        val appContext = requireContext()
        VideoSameIndustryModel.mayKnowFriendList(
            appContext,
            {
                // Entries are sorted ascending by hasAdd when there are two or more, and the whole
                // sorted list is kept for the see-all screen. The helper gets the first two rows
                // when there are more than two, otherwise the whole list; secondRow ends up as the
                // full list either way. Example: 5 suggestions show 2 rows with the title and
                // see-all visible; 2 suggestions show both rows with see-all hidden; 0 hides the
                // title.
                val firstRowCount = 2
                val list = it
                //先按照是否添加排序，再裁剪出前两个展示。
                if (list.size > 1) {
                    list.sortWith(compareBy { friend -> friend.hasAdd })
                }
                val originSize = list.size
                mayKnowFriendList = list
                val frp = willKnowFriendHelper
                val secondRow = list.takeIf { sourceList ->
                    if (sourceList.size > firstRowCount) {
                        // subList is a view over the same list now stored in mayKnowFriendList,
                        // not a copy.
                        sourceList.subList(0, firstRowCount)
                            .also {
                                frp.submitList(it)
                            } != null
                    } else {
                        false
                    }
                } ?: run {
                    frp.submitList(list)
                    list
                }

                rootBinding.mayBeKnowTitle.visibility =
                    originSize.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE
                rootBinding.seeAllMayKnowTv.visibility =
                    if (secondRow.size > firstRowCount) View.VISIBLE else View.GONE
            },
            ShowToastCallback
        )
    }


    /**
     * 加载通知列表
     * */
    private fun loadUserNotificationList() {
        // Always starts from page 1, and a null or empty page shows the placeholder instead of an
        // empty list. The refresh header then finishes with noMoreData when total is below
        // pageSize; a failure finishes it as unsuccessful.
        pageIndex = 1

        loadUserNotifyList({ pageInfo ->
            if (pageInfo.list.isNullOrEmpty()) {
                showEmptyPlaceholder()
            } else {
                adapter?.getListDiffer()?.submitList(pageInfo.list)
            }
            rootBinding.smartRefreshLayout.finishRefresh(
                0,
                true,
                pageInfo.total < pageSize
            )
        }, {
            rootBinding.smartRefreshLayout.finishRefresh(false)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so events can arrive while no view exists.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onLoadNotifyReadCountEvent(event: LoadNotifyEvent) {
        // Every LoadNotifyEvent, including the one reloadAllData posts, reloads page 1.
        loadUserNotificationList()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads everything when signed in. When signed out, the placeholder is shown
        // instead, and the resume observer added in onViewCreated opens the login screen.
        if (QuickAccessRegistry.isAvailable()) {
            reloadAllData()
        } else {
            showEmptyPlaceholder()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentNoticeListRecordBinding.bind(view)

        // The top inset becomes the top margin of both the toolbar and the detail container, so a
        // detail fragment is offset by the same inset as the list's toolbar.
        addInsetsConsumer(this) { insets ->
            rootBinding.toolbarIn.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            rootBinding.childContentLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
        }

        rootBinding.toolbarIn.commonTitle.text = ""
        rootBinding.toolbarIn.commonBackIv.visibility = View.GONE
        rootBinding.toolbarIn.commonTitle.text = AppEt.getString(R.string.notification)
        // initView must run after rootBinding is assigned, since its steps read the binding.
        initView(view)
        addOnResumeObserver {
            if (!QuickAccessRegistry.isAvailable()) {
                LoginActivity.launch(
                    requireContext()
                )
            }
        }
    }

    /** 列表项的绑定器和返回键回调经由这些入口操作本页 */
    companion object {
        /**
         * Reads and writes the same editMode that isEditMode exposes. Setting it changes neither
         * the list padding nor the back callback's enabled state.
         */
        internal fun isEditModeOf(fragment: NoticeListMainFragment): Boolean = fragment.editMode

        internal fun setEditModeOf(fragment: NoticeListMainFragment, edit: Boolean) {
            fragment.editMode = edit
        }

        internal fun getAdapterOf(fragment: NoticeListMainFragment) = fragment.adapter

        internal fun getRootBindingOf(fragment: NoticeListMainFragment) = fragment.rootBinding

        internal fun adjustListPaddingOf(fragment: NoticeListMainFragment, edit: Boolean) =
            fragment.adjustListPadding(edit)

        internal fun reloadUserNotifyListOf(fragment: NoticeListMainFragment) =
            fragment.loadUserNotificationList()

        internal fun showEmptyLayoutOf(fragment: NoticeListMainFragment, rv: ViewGroup?) =
            fragment.bindEmptyLayout(rv)

        internal fun getNotifyItemBindHelperOf(fragment: NoticeListMainFragment) =
            fragment.notifyItemBindHelper

        internal fun openNotifyDetailOf(fragment: NoticeListMainFragment, entity: BaseNotifyEntity) =
            fragment.openNotifyDetail(entity)

        internal fun markNotifyItemReadOf(fragment: NoticeListMainFragment, id: Int) =
            fragment.markUserNotifyItemRead(id)

        /**
         * Null until initView has run.
         */
        internal fun getResultLauncherOf(fragment: NoticeListMainFragment) = fragment.resultLauncher
    }

    fun initView(view: View) {
        // Header and footer come from SmartRefreshLayout. Load-more is enabled here and is
        // finished by the load callbacks with a no-more-data flag.
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        rootBinding.smartRefreshLayout.setEnableLoadMore(true)

        rootBinding.smartRefreshLayout.setOnRefreshListener { onRefreshList(it) }
        rootBinding.smartRefreshLayout.setOnLoadMoreListener { onLoadMoreList(it) }
        // Registered again on each view creation, with results going to onNotifyActivityResult;
        // getResultLauncherOf hands it to the binders.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onNotifyActivityResult(result)
            }

        initMayKnowFriendsUi()

        val childFm = childFragmentManager

        // Registered on the child manager, where RemoveNotificationDialog is shown, and tied to
        // this fragment's lifecycle.
        childFm.setFragmentResultListener(
            "removeNotification",
            this
        ) { requestKey, result ->
            onRemoveNotificationResult(requestKey, result)
        }
        initNewNotificationRv()
        // One callback instance is shared by the back-stack listener, which toggles isEnabled, and
        // by the dispatcher, which drops it when viewLifecycleOwner is destroyed.
        val onBackPressCallback = BackPressCallback(
            childFm,
            this
        )
        childFm.addOnBackStackChangedListener {
            onBackStackChanged(childFm, onBackPressCallback)
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressCallback)
        this.onBackPressCallback = onBackPressCallback
        // Any error while attaching the select-all and delete listeners is swallowed.
        try {
            rootBinding.allSelectOrNotOpr.setOnClickListener {
                onSelectAllClick(it)
            }
            rootBinding.deleteBtn.setOnClickListener {
                onDeleteSelectedClick(it)
            }
        } catch (_: Throwable) {
        }
    }
}
