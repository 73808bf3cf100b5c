/*
 * Shows a paged list of playable videos from one of four sources, chosen by the "httpType"
 * argument, and keeps the list in step with events and with results from other screens. Full
 * loads, refreshes and load-more all go through requestVideoList, which calls a VideoModel
 * endpoint using the shared httpType, goodsType, pageIndex and pageSize. The page that comes back
 * goes into lessonListPlayAdapterHelper and the smart refresh layout, and then updateEmptyLayout
 * decides whether the list or the empty view shows. onCreate must build the helper and read
 * httpType before onViewCreated binds views, configures row binding and builds the empty layout;
 * the first load waits for resume. EventBus handlers remove deleted videos, update counts and
 * pause other players.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.ListPlayHelper
import com.google.gson.JsonElement
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.InputKeyWordFragment
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 瑕疵专区视频列表
 */
class SlightFlawsVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {
    /**
     * Assigned in onViewCreated. Reading it earlier throws, because it is lateinit, and only this
     * class can assign it.
     */
    internal lateinit var rootBinding: FragmentVideoSameIndustryBinding
        private set

    /**
     * Built in onCreate, so it exists before any view does. It owns the list adapter, the
     * RecyclerView binding and the players. The friend callbacks and item binders in this package
     * receive this fragment and reach the helper through this internal property.
     */
    internal lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * Registered in onViewCreated; its results go to handleVideoResult.
     */
    private var pageResultLauncher: ActivityResultLauncher<Intent>? = null

    //loadDataType 1 同城  2 行业 3关键词 4好友
    private var httpType = 2

    /**
     * Set at the end of initEmptyLayout and cleared in onDestroy. Every use is a safe call, so
     * calls made before the empty layout exists, or after it is cleared, do nothing.
     */
    private var emptyLayoutBuilder: EmptyLayoutHelper.Builder? = null

    /**
     * Starts at 1 and is replaced by changeGoodType. It is sent with every request and passed to
     * the full-page screen. A value of 1 also makes the first resume load depend on
     * QuickAccessRegistry.
     */
    private var goodsType: Int = 1

    /**
     * Counts from 1. loadVideoList and refreshHttpData reset it to 1, and onLoadMoreTrigger raises
     * it before each load-more. A failed load-more lowers it again, so the retry asks for the same
     * page: with pages 1 and 2 loaded, a failing request for 3 leaves it at 2.
     */
    private var pageIndex = 1

    /**
     * Number of items asked for in every request; it never changes.
     */
    private var pageSize = 20

    /**
     * The pull-to-refresh inside the empty view, picked up in initEmptyLayout. It is separate from
     * rootBinding.smartRefreshLayout, and only stopRefresh uses it.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Sends a friend request for the video owner's outId. The callbacks receive the model, this
     * fragment and the row index, so they can update that row.
     */
    internal fun addFriendAction(index: Int, lessonContentModel: LessonContentModel) {
        VideoSameIndustryModel.requestAddFriend(
            requireContext(), lessonContentModel.outId,
            SlightFlawsAddFriendResultCallback(lessonContentModel, this, index), SlightFlawsAddFriendDuplicateCallback(lessonContentModel, this, index)
        )
    }

    /**
     * Withdraws a pending friend request for outId. The result callback gets the same model,
     * fragment and row index as in addFriendAction.
     */
    internal fun cancelAddFriendAction(index: Int, lessonContentModel: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(), lessonContentModel.outId,
            SlightFlawsCancelAddFriendResultCallback(lessonContentModel, this, index), SlightFlawsCancelAddFriendToast
        )
    }

    /**
     * Runs after every load, refresh, failure and keyword save. In keyword mode (3) it first picks
     * the empty content: with no stored goods words it shows the setting button and the set-up
     * prompt, otherwise it shows the plain no-data text and icon. It then shows or hides the empty
     * view depending on whether the helper holds items.
     */
    internal fun updateEmptyLayout() {
        if (httpType == 3) {
            if (PersistKeys.getGoodsWord().isEmpty()) {
                emptyLayoutBuilder?.showChildView(R.id.toSettingBtn)
                emptyLayoutBuilder?.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                emptyLayoutBuilder?.setEmptyText(
                    AppEt.getStringOf(
                        R.string.set_up_sight_flaws_keywords_first
                    )
                )
            } else {
                emptyLayoutBuilder?.hideChildView(R.id.toSettingBtn)
                emptyLayoutBuilder?.setEmptyTextView(AppEt.getString(R.string.has_no_data))
                emptyLayoutBuilder?.setEmptyIcon(R.mipmap.ic_empty_has_no_data)
            }
        }
        if (lessonListPlayAdapterHelper.isEmpty()) {
            //显示空布局
            emptyLayoutBuilder?.showEmptyView()
        } else {
            //隐藏空布局
            emptyLayoutBuilder?.hideEmptyView()
        }
    }

    /**
     * Stops only the empty view's spinner; the smart refresh layout is finished elsewhere.
     */
    private fun stopRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Registers the keyword launcher first, then builds the empty view for the current httpType
     * and attaches it to the container. It must run after bindRecyclerView, because it hands the
     * helper's adapter to the builder.
     */
    private fun initEmptyLayout() {
        initOther()
        val rootView = requireView()
        // Types 1 to 3 share one layout, type 4 uses the layout with a subtitle, and any other
        // value passes 0.
        val emptyLayoutRes = when (httpType) {
            1 -> {
                R.layout.layout_empty_industry_like
            }
            2 -> {
                R.layout.layout_empty_industry_like
            }
            3 -> {
                R.layout.layout_empty_industry_like
            }
            4 -> {
                R.layout.layout_video_empty_has_sub_title
            }
            else -> 0
        }
        // The generic icon and text set here are overridden below for types 3 and 4. isEmptyFunc
        // counts the helper's items, and onViewCreated's delayed check reuses it.
        val builder = EmptyLayoutHelper.Builder().setContext(rootView.context)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(AppEt.getString(R.string.has_no_data))
            .setLayoutRes(emptyLayoutRes)
            .setTextSize(16f).setTextColor(AppEt.getColor(R.color.main_text_color))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.itemCount() <= 0 }
            .apply {
                if (httpType == 4) {
                    setEmptyIconRes(R.mipmap.ic_empty_no_friend)
                    setEmptyText(AppEt.getStringOf(R.string.has_no_focus_add_friend))
                } else if (httpType == 3) {
                    setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                    setEmptyText(AppEt.getStringOf(R.string.set_up_sight_flaws_keywords_first))
                }
            }
        // Looks for a refresh layout with the id emptyRefreshLayout and falls back to the root
        // when the root is itself a SwipeRefreshLayout. Pulling on the empty page then reloads
        // page 1.
        builder.setViewBindCallback { view ->
                var emptyRefreshLayout: View? =
                    view.findViewById(R.id.emptyRefreshLayout)
                if (emptyRefreshLayout == null && view is SwipeRefreshLayout) {
                    emptyRefreshLayout = view
                }
                emptyRefreshLayout?.let {
                    // The view found under emptyRefreshLayout must be a SwipeRefreshLayout, or
                    // this cast throws.
                    ViewUtil.setRefreshColors(it as SwipeRefreshLayout)
                    it.setOnRefreshListener {
                        refreshHttpData { data ->
                            lessonListPlayAdapterHelper.resetDataThen(data.list) {
                                // The third argument marks "no more data" when the page says there
                                // is no next page, so the footer stops offering load-more.
                                rootBinding.smartRefreshLayout.finishRefresh(0, true, !data.isHasNextPage)
                                updateEmptyLayout()
                            }
                            // Runs right after resetDataThen is called, without waiting for its
                            // callback.
                            stopRefresh()
                        }
                    }
                    this.swipeRefreshLayout = it
                }
                if (httpType == 3) {
                    // The non-null assertion needs toSettingBtn in the inflated layout; type 3
                    // always uses layout_empty_industry_like.
                    val toSetIndustryWordsBtn: View = view.findViewById<View>(R.id.toSettingBtn)!!
                    toSetIndustryWordsBtn.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            // Hands the stored goods words to the editor under "customKeyWord" so
                            // it opens with the current value. The edited list comes back through
                            // handleKeyWordResult.
                            val bundle = bundleOf("customKeyWord" to PersistKeys.getGoodsWord())
                            val intent = SimpleFragmentActivity.createIntent(
                                it.context,
                                getString(R.string.mine_slight_flows),
                                InputKeyWordFragment::class.java
                            )
                            intent.putExtras(bundle)
                            keyWordLauncher?.launch(intent)
                        }
                    }
                } else if (httpType == 4) {
                    // In friend mode the subtitle text view, if the layout has one, gets the
                    // add-or-follow hint.
                    ViewUtil.acceptViewIn(
                        view,
                        R.id.subTitleTextView
                    ) {
                        (it as? TextView)?.text =
                            AppEt.getStringOf(R.string.add_friend_or_follow_friend_in_recommand)
                    }
                }
            }
            .setVisibleChangeCallback {
                // While the empty view is showing, the list becomes INVISIBLE rather than GONE, so
                // it keeps its place in the layout.
                if (it) {
                    rootBinding.smartRefreshLayout.visibility = View.INVISIBLE
                } else {
                    rootBinding.smartRefreshLayout.visibility = View.VISIBLE
                }
            }
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setFirstInitCallback { }
            .setAdapter(this.lessonListPlayAdapterHelper.getListAdapter())
            .attachTo(rootBinding.emptyLayoutContainer)
        emptyLayoutBuilder = builder
    }

    /**
     * Null until initOther runs, so a click before that does nothing.
     */
    private var keyWordLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED. This holds
     * because the call chain starts in onViewCreated.
     */
    private fun initOther() {
        keyWordLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleKeyWordResult(it)
            }
    }

    /**
     * Joins the returned words with "、", so ["a","b"] becomes "a、b", and sends them to the server.
     * The words are stored locally and the empty layout is refreshed only in the success callback.
     * If the list is missing or empty, nothing is sent and the stored words stay as they were. The
     * failure callback is empty.
     */
    private fun handleKeyWordResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data ?: return
            val list: ArrayList<String>? = intent.getStringArrayListExtra("keyWordList")
            val model = UpdateIndustryInfo()
            var change = 0
            var result = ""
            if (!list.isNullOrEmpty()) {
                result = list.joinToString("、")
                model.goodsWord = result
                change++
            }
            // change counts how many fields were filled into the model; only goodsWord can be
            // filled here.
            if (change >= 1) {
                VideoSameIndustryModel.updatePeerUserInfo(requireContext(), model, {
                    PersistKeys.setGoodsWord(result)
                    updateEmptyLayout()
                }, {
                })
            }
        }
    }

    /**
     * Picks the endpoint from httpType and sends the current goodsType, pageIndex and pageSize.
     * Any value outside 1 to 4 falls back to the type 2 list. The returned disposable is kept in
     * loadDisposable so changeGoodType can cancel a request in flight.
     */
    private fun requestVideoList(
        body: (PageInfoResult<LessonContentModel>) -> Unit,
        error: (String) -> Unit
    ) {
        val activity = requireActivity()
        // The server may answer with no page at all; the list then gets an empty page.
        val pageBody: (PageInfoResult<LessonContentModel>?) -> Unit = { body(it ?: PageInfoResult()) }
        loadDisposable = when (httpType) {
            // The city comes from the parent SlightFlawsTabMainFragment when there is one and it
            // returns a name; otherwise the stored user city is used.
            1 -> VideoModel.weiXiaGoodsCity(
                activity,
                (parentFragment as? SlightFlawsTabMainFragment)?.getCityName() ?: PersistKeys.getUserCity(),
                goodsType, pageIndex, pageSize, pageBody, error
            )
            2 -> VideoModel.weiXiaGoodsList(activity, goodsType, pageIndex, pageSize, pageBody, error)
            3 -> VideoModel.weiXiaGoodsLike(activity, goodsType, pageIndex, pageSize, pageBody, error)
            4 -> VideoModel.weiXiaGoodsFriend(activity, goodsType, pageIndex, pageSize, pageBody, error)
            else -> VideoModel.weiXiaGoodsList(activity, goodsType, pageIndex, pageSize, pageBody, error)
        }
    }

    private var loadDisposable: Disposable? = null

    /**
     * Expects onLoadMoreTrigger to have raised pageIndex already. On success it appends the page
     * instead of replacing the list.
     */
    private fun loadMoreVideoList() {
        requestVideoList({
            this.lessonListPlayAdapterHelper.appendData(it.list)
            // 没有下一页时标记无更多数据
            rootBinding.smartRefreshLayout.finishLoadMore(0, true, it.isHasNextPage.not())
        }, {
            // 加载失败
            pageIndex--
            rootBinding.smartRefreshLayout.finishLoadMore(false)
        })
    }

    /**
     * Resets to page 1 and replaces the whole list. The empty layout is updated on success and on
     * failure, and a failure also shows the server's message as a toast.
     */
    internal fun loadVideoList() {
        pageIndex = 1
        requestVideoList({ data ->
            this.lessonListPlayAdapterHelper.resetDataThen(data.list) {
                rootBinding.smartRefreshLayout.finishRefresh(0, true, !data.isHasNextPage)
            }
            updateEmptyLayout()
        }, {
            updateEmptyLayout()
            ToastUtils.showShort(it)
        })
    }

    /**
     * The item goes into the dialog arguments under "LessonContentModel", and a
     * LessonStateListener for the same item receives its actions. Showing it with
     * childFragmentManager ties it to this fragment.
     */
    internal fun showMoreOperationDialog(holder: ViewHolder, item: LessonContentModel) {
        val dialog = SameIndustryMoreOprDialog()
        dialog.arguments = bundleOf(
            "LessonContentModel" to item
        )
        dialog.listener = LessonStateListener(item)
        dialog.show(childFragmentManager, null)
    }

    /**
     * The helper is created here so it outlives view re-creation. With no arguments, httpType
     * keeps its initial 2; with arguments but no key, it also defaults to 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化视频播放辅助类
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this.requireActivity(), this)
        EventBusUtils.register(this)
        val arguments = arguments ?: return
        val httpType = arguments.getInt("httpType", 2)
        this.httpType = httpType
    }

    /**
     * Clears the empty layout, releases the players, detaches the refresh listeners, cancels the
     * 20-second refresh fallback and unregisters from EventBus. goodTypeChangeCount returns to 0,
     * so a new instance of state starts counting again.
     */
    override fun onDestroy() {
        emptyLayoutBuilder?.reset()
        emptyLayoutBuilder = null
        this.lessonListPlayAdapterHelper.release()
        rootBinding.smartRefreshLayout.setOnRefreshListener(null)
        rootBinding.smartRefreshLayout.setOnLoadMoreListener(null)
        super.onDestroy()
        RxDisposeHelper.dispose(refreshDisposable)
        EventBusUtils.unregister(this)
        goodTypeChangeCount = 0
    }

    /**
     * When hidden by a fragment transaction, it pauses this list and calls the static
     * releasePlayer. When shown again, it re-inits the helper and resumes the current item.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            this.lessonListPlayAdapterHelper.onPause()
            LessonListPlayAdapterHelper.releasePlayer()
        } else {
            this.lessonListPlayAdapterHelper.init()
            this.lessonListPlayAdapterHelper.onResumePlayCurrent()
        }
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread; the list change is posted to
     * the RecyclerView. An item matches only if its id and vid both equal the event's and it is
     * not local upload content. For example, an event with id 5 and vid 0 removes only items with
     * id 5 and vid 0.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (!isAdded || isDetached) {
            return
        }
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val listAdapter = this.lessonListPlayAdapterHelper.getListAdapter()
        val dataList = listAdapter.dataList
        if (dataList.isNullOrEmpty()) {
            return
        }
        val removeItems: MutableList<LessonContentModel> = mutableListOf()
        for (model in dataList) {
            if (!model.isLocalVideoContent && model.id == event.videoId && model.vid == event.videoVid) {
                removeItems.add(model)
            }
        }
        if (removeItems.isNotEmpty()) {
            // Works on a copy and replaces the adapter data on the view's thread. If there is no
            // RecyclerView, the removal is dropped.
            val newList: MutableList<LessonContentModel> = dataList.toMutableList()
            newList.removeAll(removeItems)
            lessonListPlayAdapterHelper.getRecyclerView()?.post {
                refreshAdapterList(newList)
            }

        }
    }

    override fun onPause() {
        super.onPause()
        this.lessonListPlayAdapterHelper.onPause()
    }

    /**
     * Pauses every visible player except the one at keepPos, so only that one keeps playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        this.lessonListPlayAdapterHelper.refreshVisiblePlayers(
            false,
            exceptPosition = event.keepPos
        )
    }

    /**
     * Reloads page 1 each time this event arrives on the main thread, as long as a view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(event: RefreshIndustryVideoListEvent) {
        // Without a view, rootBinding is unset or holds the old view's binding, so the event is
        // ignored.
        if (this.viewLifecycleOwnerLiveData.value == null) {
            return
        }
        loadVideoList()
    }

    /**
     * Applies the parent's selected goods type again, and changeGoodType decides whether to
     * reload. Playback of the current item resumes either way.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? SlightFlawsTabMainFragment)?.getSelectedGoodsTypeId()
            ?.let { changeGoodType(it) }
        this.lessonListPlayAdapterHelper.onResumePlayCurrent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        event.update(this.lessonListPlayAdapterHelper)
    }

    /**
     * Updates the first item whose id and vid match the event. The update happens only when the
     * count differs, so an event that flips hasPraise but keeps the same count is ignored. The row
     * is notified with a payload, so setOnBindItemPayload redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter: ListSimpleAdapter<LessonContentModel> =
            this.lessonListPlayAdapterHelper.getListAdapter()
        val list = adapter.dataList
        if (!list.isNullOrEmpty()) {
            val index = list.indexOfFirst { it.id == event.id && it.vid == event.vid }
            if (index != -1 && list[index].praiseCount != event.praiseCount) {
                list[index].praiseCount = event.praiseCount
                list[index].setHasPraise(event.hasPraise)
                adapter.notifyItemChanged(index, 222)
            }
        }
    }

    /**
     * The order matters. The binding and the launcher come first. The helper is initialised and
     * gets its play helper. Mappers and binders are configured before bindRecyclerView, and the
     * empty layout needs the bound adapter. The first load is left to the resume observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentVideoSameIndustryBinding.bind(view)
        pageResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleVideoResult(it)
            }
        val smartRefreshLayout = rootBinding.smartRefreshLayout
        val context = view.context
        smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        smartRefreshLayout.setOnRefreshListener { onRefreshTrigger(it) }
        smartRefreshLayout.setOnLoadMoreListener { onLoadMoreTrigger(it) }
        this.lessonListPlayAdapterHelper.init()
        val listPlayHelper = ListPlayHelper()
        this.lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        onConfigLessonListPlayAdapterHelper()
        this.lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.videoListRecyclerView)
        initEmptyLayout()
        // On resume, goods type 1 loads only when QuickAccessRegistry is available; otherwise,
        // after 200 ms, it shows the empty view if the list is still empty. Any other goods type
        // loads straight away.
        addOnResumeObserver {
            if (goodsType == 1) {
                if (QuickAccessRegistry.isAvailable()) {
                    loadVideoList()
                } else {
                    DelayHelper.runDelayed(200L) {
                        if (emptyLayoutBuilder?.isEmptyFunc?.invoke() == true) {
                            emptyLayoutBuilder?.showEmptyView()
                        }
                    }
                }
            } else {
                loadVideoList()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onConfigLessonListPlayAdapterHelper() {
        this.lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        val typeNormal = 1
        val typePending = 2
        // Pending uploads get the pending-row layout; every other type the product row.
        this.lessonListPlayAdapterHelper.setLayoutMapper(LayoutForViewTypeProvider(typeNormal, typePending))
        // A missing data list or a null model falls back to the normal row type.
        this.lessonListPlayAdapterHelper.setViewTypeMapper { position ->
            val model = lessonListPlayAdapterHelper.getListAdapter().dataList?.get(position)
            if (model != null && model.isLocalVideoContent) typePending else typeNormal
        }
        val industryInfoUiHelper = IndustryInfoUiHelper(resources).apply {
            setTextSize(12f)
        }
        this.lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recyclerview_item_slight_flows)
        // A partial refresh (a payload such as a changed count) redraws the row's states only.
        this.lessonListPlayAdapterHelper.setOnBindItemPayload { viewHolder, model, position ->
            BindItemViewAction(typePending, typeNormal, this).invoke(viewHolder, model, position)
            if (viewHolder != null && model != null && viewHolder.itemViewType == typeNormal) {
                val binding = RecyclerviewItemSlightFlowsBinding.bind(viewHolder.itemView)
                bindDeserveState(binding, model)
                //显示好友申请按钮
                bindFriendButton(binding, model)
                binding.addFriendActionTv.setOnClickListener {
                    if (model.isRequestAddFriend) {
                        cancelAddFriendAction(position, model)
                    } else {
                        addFriendAction(position, model)
                    }
                }
            }
        }
        // The full-page screen receives loadDataType and goodsType, so it can keep requesting the
        // same list, and it opens with a scene transition.
        this.lessonListPlayAdapterHelper.setItemClickCallback { position, item ->
            val activityOption =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this.requireActivity()
                ).toBundle()
            val intent: Intent = VideoFullPageActivity.createIntent(
                VideoFullRequestVideoListMethod(11),
                this.requireContext(), item
            )
            intent.putExtra("loadDataType", httpType)
            intent.putExtra("goodsType", goodsType)
            startActivity(intent, activityOption)
        }
        val appCompatActivity = activity as AppCompatActivity
        // The display name is the stored teacher name, then PersistKeys.nickname, then an empty
        // string.
        var nickname = PrefsStore.get("industry_video_teacher_name", String::class.java) as String
        if (nickname.isEmpty()) {
            nickname = PersistKeys.nickname ?: ""
        }
        // The notifier receives this fragment's lifecycle and the list helper, so it can work with
        // the list while the fragment lives.
        val mPendingUploadNotifier = PendingUploadNotifier(
            5,
            appCompatActivity,
            PersistKeys.avatarUrl ?: "",
            nickname,
            lifecycle,
            this.lessonListPlayAdapterHelper
        )
        this.lessonListPlayAdapterHelper.setOnBindItem(
            LessonItemBinder(typePending, mPendingUploadNotifier, typeNormal, industryInfoUiHelper, this)
        )
        // When the notifier needs fresh data, it gets a page-1 request, and only the page's item
        // list is passed back.
        mPendingUploadNotifier.setRefreshHttpData { callback ->
            refreshHttpData { callback(it.list) }
        }
        // Once the notifier reports its refresh is done, the whole list reloads from page 1.
        mPendingUploadNotifier.setOnRefreshDone {
            loadVideoList()
        }
        // Registered here on every view creation, separately from the fragment's own registration
        // in onCreate.
        EventBusUtils.register(mPendingUploadNotifier)
    }

    /**
     * Replaces all adapter data with newList.
     */
    private fun refreshAdapterList(newList: MutableList<LessonContentModel>) {
        this.lessonListPlayAdapterHelper.resetData(
            newList
        )
    }

    /**
     * Finds the first item with the same id, without comparing vid, and copies the focus and
     * praise state returned by the full-page screen. Only the model changes here; the row shows
     * the new state the next time it is bound.
     */
    private fun handleVideoResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data ?: return
            if (intent.hasExtra("LessonContentModel")) {
                val intentResult: LessonContentModel =
                    intent.getParcelableExtra("LessonContentModel") ?: return
                if (this.lessonListPlayAdapterHelper.itemCount() > 0) {
                    val list = this.lessonListPlayAdapterHelper.getListAdapter().dataList
                    var target: LessonContentModel? = null
                    for (item in list) {
                        if (item.id == intentResult.id) {
                            target = item
                            break
                        }
                    }
                    //同步关注与点赞状态
                    target?.apply {
                        this.markFocusState(intentResult.isHasFocus)
                        this.markPraiseState(intentResult.isHasPraise)
                    }
                }
            }
        }
    }

    //刷新数据兜底处理
    private var refreshDisposable: Disposable? = null
    /**
     * Reloads page 1 and arms a 20-second fallback that finishes the refresh even if no answer
     * arrives. Each pull disposes of the previous timer, so only the latest one can fire.
     */
    private fun onRefreshTrigger(it: RefreshLayout) {
        loadVideoList()
        RxDisposeHelper.dispose(refreshDisposable)
        refreshDisposable = DelayHelper.runDelayed(20000L) {
            it.finishRefresh(true)
        }
    }

    /**
     * The page number is raised before the request; loadMoreVideoList lowers it again on failure.
     */
    private fun onLoadMoreTrigger(it: RefreshLayout) {
        this@SlightFlawsVideoListFragment.pageIndex++
        loadMoreVideoList()
    }

    /**
     * Starts again from page 1 and hands the page to body. A failure only stops the empty view's
     * spinner.
     */
    private fun refreshHttpData(body: (PageInfoResult<LessonContentModel>) -> Unit) {
        pageIndex = 1
        requestVideoList({ body(it) }) {
            //刷新失败
            stopRefresh()
        }
    }

    /**
     * Defers the count update through ThreadUtils2.post instead of writing the views during the
     * call.
     */
    internal fun bindFriendCounts(binding: RecyclerviewItemSlightFlowsBinding, ele: JsonElement) {
        ThreadUtils2.post {
            fillFriendCounts(ele, binding)
        }
    }

    private fun fillFriendCounts(
        ele: JsonElement,
        binding: RecyclerviewItemSlightFlowsBinding
    ) {
        // Both keys must exist as numbers; Gson's get returns null for a missing key, and asInt on
        // that throws.
        val noDeserveCount = ele.asJsonObject.get("noDeserveCount").asInt
        val deserveCount = ele.asJsonObject.get("deserveCount").asInt

        binding.deserveCountTv.text = deserveCount.toString()
        binding.noDeserveCountTv.text = noDeserveCount.toString()
    }

    /**
     * There are four states. The owner's own video hides the button. An existing friend gets
     * greyed, disabled text. A pending request shows the cancel icon and text. Any other case
     * shows the add action. Every branch except the first sets VISIBLE again, so recycled rows
     * recover.
     */
    internal fun bindFriendButton(
        binding: RecyclerviewItemSlightFlowsBinding,
        item: LessonContentModel
    ) {
        //未申请好友时，把取消申请的图标改回默认图标
        if (item.isRequestAddFriend.not()) {
            // The view tag records which icon was last set, and a missing tag counts as 0. The add
            // icon is restored only when a recycled view still shows the cancel icon.
            if ((binding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int
                    ?: 0) == R.mipmap.ic_cancel_request_add_friend
            ) {
                ViewUtil.setDrawableResOnAttach(
                    binding.addFriendActionTv,
                    R.mipmap.ic_add_friend,
                    0,
                    0
                )
                binding.addFriendActionTv.setTag(
                    R.id.imgResourceId,
                    R.mipmap.ic_add_friend
                )
            }
        }
        if (item.userId == PersistKeys.getUserId()) {
            binding.addFriendActionTv.visibility = View.GONE
        } else if (item.isAlreadyBeFriend) {
            binding.addFriendActionTv.text =
                DensityUtils.getString(R.string.user_is_add_friend)
            binding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            binding.addFriendActionTv.isEnabled = false
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.visibility = View.VISIBLE
        } else if (item.isRequestAddFriend) {
            ViewUtil.setDrawableResOnAttach(
                binding.addFriendActionTv,
                R.mipmap.ic_cancel_request_add_friend,
                0,
                0
            )
            binding.addFriendActionTv.setTag(
                R.id.imgResourceId,
                R.mipmap.ic_cancel_request_add_friend
            )
            binding.addFriendActionTv.text =
                DensityUtils.getString(R.string.cancel_add_request)
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        } else {
            binding.addFriendActionTv.text =
                DensityUtils.getString(R.string.add_friend)
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = true
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        }
    }

    /**
     * A flag equal to 1 selects its icon, label and count; any other value deselects them. With
     * hasDeserve 1 and hasNoDeserve 0, only the deserve group is selected.
     */
    fun bindDeserveState(binding: RecyclerviewItemSlightFlowsBinding, t: LessonContentModel) {
        val q = t.hasDeserve == 1
        binding.deserveIv.isSelected = q
        binding.deserveLabelTv.isSelected = q
        binding.deserveCountTv.isSelected = q
        val z = t.hasNoDeserve == 1
        binding.noDeserveIv.isSelected = z
        binding.noDeserveLabelTv.isSelected = z
        binding.noDeserveCountTv.isSelected = z
    }

    /**
     * Counts loads started by changeGoodType. After the first one, further loads need
     * QuickAccessRegistry to be available. onDestroy resets it.
     */
    private var goodTypeChangeCount = 0

    //变更商品类型
    fun changeGoodType(type: Int) {
        // Does nothing until onCreate has built the helper. Every call cancels the request in
        // flight. The load runs now if the fragment is resumed, or on the next resume otherwise.
        // For example, with a count of 0 the first call loads and sets it to 1; a later call with
        // the registry unavailable returns without loading.
        if (!this::lessonListPlayAdapterHelper.isInitialized) {
            return
        }
        val isFirstTime = goodsType != type
        this.goodsType = type
        RxDisposeHelper.dispose(loadDisposable)
        if (activity == null || isDetached) {
            return
        }
        // Set when the type actually changes, so playback of the new list starts at position 0.
        if (isFirstTime) {
            lessonListPlayAdapterHelper.setPendingPlayPosition(0)
        }
        if (isResumed) {
            if (goodTypeChangeCount >= 1 && !QuickAccessRegistry.isAvailable()) {
                return
            }
            goodTypeChangeCount++
            loadVideoList()
            return
        }
        addOnResumeObserver {
            if (goodTypeChangeCount >= 1 && !QuickAccessRegistry.isAvailable()) {
                return@addOnResumeObserver
            }
            goodTypeChangeCount++
            loadVideoList()
        }
    }


    /**
     * httpType travels in the arguments, and onCreate reads it back.
     */
    companion object {
        fun newInstance(httpType: Int) = SlightFlawsVideoListFragment().apply {
            arguments = bundleOf("httpType" to httpType)
        }
    }
}
