/*
 * Shows a paged, playable list of lesson videos whose data source is chosen by the integer
 * httpType argument. onCreate reads the arguments and creates the adapter helper, and
 * onViewCreated binds the views, configures item layouts and callbacks, attaches the RecyclerView,
 * builds the empty layout and reloads page 1 on every resume. Three loaders share the pageNum
 * counter: loadVideoList replaces all rows, loadMoreVideoList appends a page, and refreshHttpData
 * hands page 1 to a caller-supplied block. EventBus subscribers keep rows in sync with deletes,
 * praise and comment counts, player pauses and refresh requests posted elsewhere. Each normal row
 * carries an add-friend button that toggles between sending and cancelling a request and redraws
 * only its own row.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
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
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.databinding.LayoutLifeVideoListItemPendingBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.upload.InputMyCustomLessonKeyWordActivity
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.acceptView
import com.tellador.customer.util.setDrawableResOnAttach
import com.tellador.customer.util.setRefreshColors
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.AppEt.getColor
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自定义课程视频列表
 */
class CustomLessonVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {

    // The binding is created in onViewCreated for each new view.
    private lateinit var rootBinding: FragmentVideoSameIndustryBinding
    /**
     * Owns the list adapter, the RecyclerView binding and video playback. It is created in
     * onCreate, so one instance serves every view the fragment creates, and it is released in
     * onDestroy.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Assigned only at the end of initEmptyLayout. updateEmptyLayout reads it, so list loads that
     * finish after initEmptyLayout has run are the ones that can update the empty view.
     */
    private lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder
    /**
     * Holds the 20-second fallback started by onRefreshRequest. It is disposed before each new one
     * is started and again in onDestroy.
     */
    private var refreshTimer: Disposable? = null
    /**
     * Set from the empty view's bind callback when that view contains, or is, a
     * SwipeRefreshLayout. onRefreshHttpFailed stops its spinner; while it is null, that call does
     * nothing.
     */
    private var emptyRefreshView: SwipeRefreshLayout? = null

    /**
     * Read from the arguments in onCreate. Its dictValue becomes the numeric course type sent with
     * every list request, and 0 is sent when the field is missing or is not all digits.
     */
    private var courseType: CourseType? = null
    /**
     * Launcher for the keyword editor. It is registered by initActivityLauncher inside
     * initEmptyLayout, and the safe call at launch skips the launch while it is still null.
     */
    private var startActivityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Sends a friend request for the row's author, identified by outId. A "success" message marks
     * the model as requested and redraws only that row, so updateAddFriendButton switches it to
     * the cancel state. Any other non-empty message is shown as a toast.
     */
    private fun requestAddFriend(
        position: Int,
        lessonContentModel: LessonContentModel
    ) {
        VideoSameIndustryModel.requestAddFriend(
            requireContext(),
            lessonContentModel.outId,
            { message, baseResult ->
                if (message == "success") {
                    ToastUtils.showShort(R.string.toast_is_add_friend_request)
                    lessonContentModel.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                    lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(
                        position
                    )
                } else if (message.isNotEmpty()) {
                    ToastUtils.showShort(message)
                }
            },
            { message ->
                if (message.contains(
                        getStringOf(R.string.no_duplicated_apply)
                    )
                ) {
                    // Reached only when the error text contains the no-duplicate-apply string,
                    // meaning a request already exists, so the row is shown as requested anyway.
                    // Every other error is dropped without a toast.
                    lessonContentModel.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                    lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(
                        position
                    )
                }
            }
        )
    }

    /**
     * Mirrors requestAddFriend. A "success" result resets hasAdd to the not-added state and
     * redraws the row. Unlike requestAddFriend, every failure message is shown as a toast.
     */
    private fun cancelAddFriend(position: Int, lessonContentModel: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(),
            lessonContentModel.outId,
            { result, baseResult ->
                if (result == "success") {
                    ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
                    lessonContentModel.hasAdd = IndustryVideoTypeConstants.isAddStateNo
                    lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(
                        position
                    )
                } else if (result.isNotEmpty()) {
                    ToastUtils.showShort(result)
                }
            }, {
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * Asks the helper whether the list is empty and shows or hides the empty view to match. Both
     * the success and the error callback of loadVideoList call it.
     */
    private fun updateEmptyLayout() {
        if (lessonListPlayAdapterHelper.isEmpty()) {
            emptyLayoutHelper.showEmptyView()
        } else {
            emptyLayoutHelper.hideEmptyView()
        }
    }

    /**
     * Builds the empty-state view over emptyLayoutContainer. Types 1 to 3 share one layout and
     * type 4 uses a layout with a sub-title; any other type leaves the resource at 0. The keyword
     * launcher is registered first because the type-3 button in the bind callback launches it.
     */
    private fun initEmptyLayout() {
        initActivityLauncher()
        val view = requireView()

        var emptyViewLayout = 0
        when (httpType) {
            1, 2, 3 -> {
                emptyViewLayout = R.layout.layout_empty_industry_like
            }
            4 -> {
                emptyViewLayout = R.layout.layout_video_empty_has_sub_title
            }
        }

        val builder = EmptyLayoutHelper.Builder()
            .setContext(view.context)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(getResString(R.string.has_no_data))
            .setLayoutRes(emptyViewLayout)
            .setTextSize(16F)
            .setTextColor(getColor(R.color.main_text_color))
            .setIsEmptyFunc {
                // The builder calls this to decide emptiness, so the answer follows the adapter's
                // item count at the moment it is asked.
                lessonListPlayAdapterHelper.itemCount() <= 0
            }

        // Types 4 and 3 replace the default icon and text set above with their own; every other
        // type keeps the defaults.
        if (httpType == 4) {
            builder.setEmptyIconRes(R.mipmap.ic_empty_no_friend)
            builder.setEmptyText(getString(R.string.has_no_focus_add_friend))
        } else if (httpType == 3) {
            builder.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
            builder.setEmptyText(getStringOf(R.string.set_up_education_keywords_first))
        }

        builder.setViewBindCallback {
            // Looks for the refresh view inside the inflated empty view first. When it is not
            // found, the root itself is used if it is a SwipeRefreshLayout; otherwise the value is
            // null and no refresh is wired up.
            val emptyRefreshLayout = it.findViewById<SwipeRefreshLayout>(R.id.emptyRefreshLayout)
                ?: if (it is SwipeRefreshLayout) it else null
            emptyRefreshLayout?.apply {
                emptyRefreshView = this
                setRefreshColors(this)
                // A pull on the empty view reloads page 1 through refreshHttpData instead of
                // loadVideoList, so the main list's refresh header and the empty-view check are
                // not involved.
                setOnRefreshListener {
                    refreshHttpData {
                        // This runs only on success. A failure stops the spinner in
                        // refreshHttpData's error callback.
                        setRefreshing(false)
                        //刷新成功,再刷新回调
                        lessonListPlayAdapterHelper.resetData(it.list)
                        // Closes the load-more footer without delay. The third argument marks "no
                        // more data" when the server reports no next page, which stops load-more
                        // on a single-page result.
                        rootBinding.smartRefreshLayout.finishLoadMore(
                            0, true, !it.isHasNextPage
                        )
                    }
                }
            }

            // Type 3 shows a button that opens the keyword editor with the stored keyword
            // preloaded. The editor's result is handled by handleKeyWordResult.
            if (httpType == 3) {
                val toSettingBtn = it.findViewById<View>(R.id.toSettingBtn)!!
                toSettingBtn.visibility = View.VISIBLE
                toSettingBtn.setOnClickListener {
                    val customLessonKeyword = PersistKeys.getCustomLessonKeyword()
                    val bundle = bundleOf().also {
                        it.putString("customKeyWord", customLessonKeyword)
                    }
                    startActivityLauncher?.launch(
                        Intent(
                            requireContext(),
                            InputMyCustomLessonKeyWordActivity::class.java
                        ).also {
                            it.putExtras(bundle)
                            // CLEAR_TOP together with SINGLE_TOP brings an existing editor on the
                            // back stack to the front instead of stacking a second copy.
                            it.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        })
                }
            } else if (httpType == 4) {
                // For type 4 only the sub-title text of the inflated layout changes.
                it.acceptView(R.id.subTitleTextView) {
                    (it as? TextView)?.text = getStringOf(R.string.add_friend_or_follow_friend_in_recommand)
                }
            }
        }
            .setVisibleChangeCallback {
                // The empty view and the list swap visibility. INVISIBLE keeps the list's space in
                // the layout while the empty view covers it.
                if (it) {
                    rootBinding.smartRefreshLayout.setVisibility(View.INVISIBLE)
                } else {
                    rootBinding.smartRefreshLayout.setVisibility(View.VISIBLE)
                }
            }
        // Inflates into the container and attaches to the adapter. The first-init callback hides
        // the empty view, so it appears only once updateEmptyLayout asks for it after a load.
        builder.inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setFirstInitCallback {
                it.hideEmptyView()
            }
            .setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .attachTo(rootBinding.emptyLayoutContainer)
        // Assigned last, after the builder is fully configured and attached.
        emptyLayoutHelper = builder
    }

    /**
     * Runs once from initEmptyLayout each time a view is created, and the callback passes the
     * result to handleKeyWordResult.
     */
    private fun initActivityLauncher() {
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleKeyWordResult(result)
        }
    }

    /**
     * Handles only RESULT_OK with data. The chosen keywords are joined with "、" and saved to the
     * server. On success they are also stored locally, and the list reloads from page 1; for
     * example, ["a","b"] is sent as "a、b".
     */
    private fun handleKeyWordResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also {
                val keyWordList = it.getStringArrayListExtra("keyWordList")
                val industryType = it.getIntExtra("industryType", 2)
                var keyWord = ""
                var count = 0
                if (keyWordList != null && keyWordList.isNotEmpty()) {
                    //把用户选择的关键字 用、拼接
                    keyWord = keyWordList.joinToString(separator = "、")
                    count++
                }

                // industryType defaults to 2 when the extra is absent, so this adds to the count
                // whenever the extra is missing or non-negative. When that happens the update runs
                // even if no keywords were chosen.
                if (industryType >= 0) {
                    count++
                }

                if (count < 1) {
                    return@also
                }

                VideoSameIndustryModel.updateCustomKeyWordWithUser(requireContext(),
                    keyWord,
                    consumer = {
                        PersistKeys.setCustomLessonKeyword(keyWord)
                        //延时20毫秒再加载
                        DelayHelper.postDelayed(20) {
                            loadVideoList()
                        }
                    },
                    failed = {
                    })
            }
        }
    }

    /**
     * Page counter shared by all three loaders. loadVideoList and refreshHttpData reset it to 1.
     * Load more increments it before the request, and loadMoreVideoList decrements it again on
     * failure.
     */
    private var pageNum = 1
    /**
     * Page size sent with every list request.
     */
    private var pageSize = 20
    /**
     * Selects the endpoint and the empty layout. onCreate overwrites it from the "httpType"
     * argument, using 2 when the argument is absent.
     */
    private var httpType = 2

    //加载更多视频列表
    private fun loadMoreVideoList() {
        // Turns the course type into a number, falling back to 0: "12" becomes 12, while "ab" or
        // null become 0.
        val courseTypeValue = courseType?.dictValue
        val courseTypeNum = if (!courseTypeValue.isNullOrEmpty() && TextUtils.isDigitsOnly(courseTypeValue)) {
            courseTypeValue.toInt()
        } else {
            0
        }
        // Appends the new page and closes the footer. "No more data" is set when the server
        // reports no next page.
        val successCallback: (PageInfoResult<LessonContentModel>) -> Unit = { data ->
            lessonListPlayAdapterHelper.appendData(data.list)
            rootBinding.smartRefreshLayout.finishLoadMore(
               0,
                true,
                !data.isHasNextPage,
            )
        }
        // Rolls the page back so the next pull asks for the same page again. For example, if page
        // 3 fails, pageNum drops to 2, and the next onLoadMoreRequest raises it to 3 again.
        val errorCallback: (errorMsg: String) -> Unit = { errorMsg ->
            if (pageNum > 1) pageNum--
            rootBinding.smartRefreshLayout.finishLoadMore(false)
            ToastUtils.showShort(errorMsg)
        }
        // Types 2, 3 and 4 each have their own endpoint. Any other value, including 1, falls back
        // to the Like endpoint.
        when(httpType) {
            2 -> {
                VideoSameIndustryModel.loadCustomLessonVideoList(requireActivity(), courseTypeNum, pageNum, pageSize,
                successCallback, errorCallback
                )
            }
            3 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
            4 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListFriend(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
            else -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
        }
    }

    /**
     * Reloads page 1 and replaces every row. It runs on each resume, after a keyword change, on
     * refresh events, from pull-to-refresh and when the pending-upload notifier reports that it is
     * done. On error the old rows stay in place and the empty view is checked again.
     */
    private fun loadVideoList() {
        pageNum = 1
        val courseTypeValue = courseType?.dictValue
        val courseTypeNum = if (!courseTypeValue.isNullOrEmpty() && TextUtils.isDigitsOnly(courseTypeValue)) {
            courseTypeValue.toInt()
        } else {
            0
        }
        // Besides replacing the rows, this closes the header and resets the footer. The reset lets
        // load-more work again on a list that an earlier page had marked as ended.
        val successCallback: (PageInfoResult<LessonContentModel>) -> Unit = { data ->
            lessonListPlayAdapterHelper.resetData(data.list)
            updateEmptyLayout()
            rootBinding.smartRefreshLayout.finishRefresh(true)
            rootBinding.smartRefreshLayout.finishLoadMore(
                0,
                true,
                !data.isHasNextPage,
            )
        }
        val errorCallback: (errorMsg: String) -> Unit = { errorMsg ->
            updateEmptyLayout()
            rootBinding.smartRefreshLayout.finishRefresh(false)
            ToastUtils.showShort(errorMsg)
        }
        // Uses the same type-to-endpoint mapping as loadMoreVideoList, with the Like endpoint as
        // the fallback.
        when(httpType) {
            2 -> {
                VideoSameIndustryModel.loadCustomLessonVideoList(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
            3 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
            4 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListFriend(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
            else -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, errorCallback
                )
            }
        }
    }

   /**
    * Wires the helper for two item kinds, normal rows and rows for videos waiting to upload,
    * including their bind callbacks, click navigation and the floating operation popup.
    * onViewCreated calls it after the helper's init and before bindRecyclerView.
    */
   @SuppressLint("SetTextI18n")
   private fun configLessonListPlayAdapterHelper() {
       val itemTypeNormal = 1//固定类型,正常类型
       val itemTypePending = 2//待上传的View

       //悬浮具体操作
       val floatOpHelper = VideoCommonFloatingOprHelper(requireContext())
       // The popup helper gets the fragment, the adapter helper and the RecyclerView. Closing the
       // popup triggers autoRefresh on the main list, which reaches onRefreshRequest and reloads
       // page 1.
       floatOpHelper.initPopup(this)
       floatOpHelper.setLessonAdapterHelper(lessonListPlayAdapterHelper)
       floatOpHelper.setRecyclerView(rootBinding.videoListRecyclerView)
       floatOpHelper.setDismissCallback {
           rootBinding.smartRefreshLayout.autoRefresh()
       }
       // Releases the popup helper when the fragment's lifecycle is destroyed.
       lifecycle.addObserver(OnDestroyLifeObserver {
           floatOpHelper.release()
       })

        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
       // View type 1 maps to the normal layout; every other value maps to the pending-upload
       // layout.
       lessonListPlayAdapterHelper.setLayoutMapper { viewType ->
           if (viewType == itemTypeNormal) R.layout.item_video_layout_lift
           else R.layout.layout_life_video_list_item_pending
       }
       // A row whose model is a local video gets the pending type. A null entry falls back to the
       // normal type.
       lessonListPlayAdapterHelper.setViewTypeMapper { position ->
           val item =
               lessonListPlayAdapterHelper.getListAdapter().getCurrentList()?.get(position)
           if (item != null && item.isLocalVideoContent) {
               itemTypePending
           } else {
               itemTypeNormal
           }
       }

        // Registered once per view creation. Results from the detail screen come back to
        // handleVideoStatusResult.
        val videoStatusLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleVideoStatusResult(result)
        }

        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recyclerview_item_same_industry)
        // The payload bind serves partial updates. It refreshes only the upload status of pending
        // rows and the friend button of normal rows.
        lessonListPlayAdapterHelper.setOnBindItemPayload { holder, item, position ->
            if (holder == null || item == null) return@setOnBindItemPayload
            val viewType = holder.itemViewType
            if (viewType == itemTypePending) {
                val pendingBinding = LayoutLifeVideoListItemPendingBinding.bind(holder.itemView)
                //显示上传中
                if (item.uploadFlag == 0) {
                    // uploadFlag 0 shows the uploaded view; any other value shows the uploading
                    // view.
                    pendingBinding.uploadingStatus.setVisibility(View.INVISIBLE)
                    pendingBinding.uploadedStatus.setVisibility(View.VISIBLE)
                } else {
                    pendingBinding.uploadingStatus.setVisibility(View.VISIBLE)
                    pendingBinding.uploadedStatus.setVisibility(View.INVISIBLE)
                }
            }
            if (viewType == itemTypeNormal) {
                val videoItemBinding = ItemVideoLayoutLiftBinding.bind(holder.itemView)

                //加好友
                updateAddFriendButton(videoItemBinding, item)
            }
        }

        // Opens the full-page player with the tapped item and the playback position read from that
        // row's player. loadDataType passes this fragment's httpType to the new screen.
        lessonListPlayAdapterHelper.setItemClickCallback { position, item ->
            //跳转到视频播放页面
            val listPlayMethod = VideoFullRequestVideoListMethod(
                10
            )
            val intent = VideoFullPageActivity.createIntent(
                listPlayMethod,
                requireContext(),
                item,
                lessonListPlayAdapterHelper.getPlayerPositionAt(position)
            )
            intent.putExtra("loadDataType", httpType)
            // Starts the activity on the main thread with a scene-transition bundle built from the
            // host activity.
            ThreadUtils2.runOnMain {
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                startActivity(intent, compat.toBundle())
            }
        }

        //待上传的视频
        val notifier = PendingUploadNotifier(
            4, activity as AppCompatActivity,
            PersistKeys.avatarUrl ?: "",
            "",
           lifecycle,
            lessonListPlayAdapterHelper,
        )

        // Runs a full bind for each row. Normal rows get their click handlers and the friend
        // button; pending rows are handed to the notifier, which styles them and sets their
        // events.
        lessonListPlayAdapterHelper.setOnBindItem { holder, item, position ->
            if (holder == null || item == null) return@setOnBindItem
            val viewType = holder.itemViewType
            val view = holder.itemView

            if (viewType == itemTypeNormal) {
                //默认的类型
                val videoItemBinding = ItemVideoLayoutLiftBinding.bind(holder.itemView)
                videoItemBinding.itemLayout.setOnClickListener {
                    //跳转到视频信息
                    val bundle = bundleOf(
                        Pair("LessonContentModel", item)
                    )
                    // Opening the detail screen through the launcher lets handleVideoStatusResult
                    // apply any status changes when the user returns.
                    videoStatusLauncher.launch(
                        Intent(
                            requireContext(),
                            ClickSeeUserVideoDetailActivity::class.java
                        ).also {
                            it.putExtras(bundle)
                            it.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        })
                }

                //更多操作
                videoItemBinding.moreBtn.setOnClickListener {
                    floatOpHelper.showPopup(it)
                }

                //加好友
                updateAddFriendButton(videoItemBinding, item)
                // Taps on rows that are already friends are ignored. Otherwise isRequestAddFriend
                // decides between sending and cancelling. bindingAdapterPosition is read at tap
                // time, so it reflects the current list rather than the position at bind time.
                videoItemBinding.addFriendActionTv.setOnClickListener {
                    if (item.isAlreadyBeFriend) {
                        return@setOnClickListener
                    }
                    if (!item.isRequestAddFriend) {
                        //关注好友
                        requestAddFriend(holder.bindingAdapterPosition, item)
                    } else {
                        cancelAddFriend(holder.bindingAdapterPosition, item)
                    }
                }
            } else if (viewType == itemTypePending) {
                //设置样式及事件
                notifier.bindPendingUploadHolder(view, item, position)
            }
        }
        // The notifier asks for page 1 through refreshHttpData and receives only the list. When it
        // reports that it is done, loadVideoList reloads the whole list.
        notifier.setRefreshHttpData { callback ->
            //刷新视频列表获取成功
            refreshHttpData {
                callback(it.list)
            }
        }
        notifier.setOnRefreshDone {
            loadVideoList()
        }
       // Registers the notifier so it receives EventBus events on its own.
       EventBusUtils.register(notifier)
    }

    //用来接收视频状态的更新
    private fun handleVideoStatusResult(result: ActivityResult) {
        // On RESULT_OK, VideoStatusHelper applies the returned data to the adapter's list. Any
        // other result code leaves the list untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            VideoStatusHelper.applyStatus(
                result.data, lessonListPlayAdapterHelper.getListAdapter().dataList
            )
        }
    }

    /**
     * Replaces all rows with the filtered list built in onMgrVideoDelete.
     */
    private fun postRemoveVideos(newList: List<LessonContentModel>) {
        lessonListPlayAdapterHelper.resetData(newList)
    }

    /**
     * Pull-to-refresh on the main list reloads page 1 through loadVideoList, whose callbacks
     * normally close the header before the fallback timer fires.
     */
    private fun onRefreshRequest(refreshLayout: RefreshLayout) {
        loadVideoList()
        RxDisposeHelper.disposeQuietly(refreshTimer)
        // The load callbacks close the refresh header. This timer closes it after 20 seconds
        // if they have not. Any pending timer is disposed first, so
        // repeated pulls restart the 20-second window instead of stacking timers.
        refreshTimer = DelayHelper.postDelayed(20000) {
            finishRefreshDelayed(refreshLayout)
        }
    }

    /**
     * Closes the header as a success whether or not a response has arrived.
     */
    private fun finishRefreshDelayed(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(true)
    }

    /**
     * Error path used only by refreshHttpData. It stops the empty-view spinner and shows the
     * message, but does not touch the main list or the empty layout.
     */
    private fun onRefreshHttpFailed(errorMsg: String) {
        emptyRefreshView?.isRefreshing = false
        ToastUtils.showShort(errorMsg)
    }

    /**
     * Increments the page before requesting it, so after the first page pageNum goes from 1 to 2.
     * loadMoreVideoList rolls it back if the request fails.
     */
    private fun onLoadMoreRequest(refreshLayout: RefreshLayout) {
        pageNum++
        loadMoreVideoList()
    }

    /**
     * Loads page 1 and passes the page to block without touching the adapter, so each caller
     * decides what to do with it. Errors go to onRefreshHttpFailed, and neither path closes the
     * main refresh header.
     */
    private fun refreshHttpData(block: (PageInfoResult<LessonContentModel>) -> Unit) {
        pageNum = 1
        val courseTypeValue = courseType?.dictValue
        val courseTypeNum = if (!courseTypeValue.isNullOrEmpty() && TextUtils.isDigitsOnly(courseTypeValue)) {
            courseTypeValue.toInt()
        } else {
            0
        }
        val successCallback =  { data: PageInfoResult<LessonContentModel> ->
            block(data)
        }
        when(httpType) {
            2 -> {
                VideoSameIndustryModel.loadCustomLessonVideoList(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, {
                        onRefreshHttpFailed(it)
                    }
                )
            }
            3 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, {
                        onRefreshHttpFailed(it)
                    }
                )
            }
            4 -> {
                VideoSameIndustryModel.loadCustomLessonVideoListFriend(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, {
                        onRefreshHttpFailed(it)
                    }
                )
            }
            else -> {
                VideoSameIndustryModel.loadCustomLessonVideoListLike(requireActivity(), courseTypeNum, pageNum, pageSize,
                    successCallback, {
                        onRefreshHttpFailed(it)
                    }
                )
            }
        }
    }

    /**
     * Draws the add-friend button from the model. The view's tag under imgResourceId records the
     * last icon set, so a recycled view that still shows the cancel icon gets the add icon back
     * once the item is no longer requested.
     */
    private fun updateAddFriendButton(
        videoItemBinding: ItemVideoLayoutLiftBinding,
        item: LessonContentModel
    ) {
        if (!item.isRequestAddFriend) {
            //未请求来添加好友
            val resId = videoItemBinding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int ?: 0
            if (resId == R.mipmap.ic_cancel_request_add_friend) {
                videoItemBinding.addFriendActionTv.setDrawableResOnAttach(
                    R.mipmap.ic_add_friend,
                    0,
                    0
                )
                videoItemBinding.addFriendActionTv.setTag(
                    R.id.imgResourceId,
                    R.mipmap.ic_add_friend
                )
            }
        }

        // Branches in order. Your own video (teacherId non-zero and equal to the stored user id)
        // hides the button. An existing friend shows a disabled label. A pending request shows
        // cancel with its icon, and every other case shows an enabled, selected add button.
        if (item.teacherId != 0 && item.teacherId == PersistKeys.getUserId()) {
            //自己的视频
            videoItemBinding.addFriendActionTv.visibility = View.GONE
        } else if (item.isAlreadyBeFriend) {
            videoItemBinding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            videoItemBinding.addFriendActionTv.isEnabled = false
            videoItemBinding.addFriendActionTv.isSelected = false
            //已经是好友
            videoItemBinding.addFriendActionTv.text =
                DensityUtils.getStringRes(R.string.user_is_add_friend)
            videoItemBinding.addFriendActionTv.visibility = View.VISIBLE
        } else {
            //未加好友
            if (item.isRequestAddFriend) {
                videoItemBinding.addFriendActionTv.setDrawableResOnAttach(
                    R.mipmap.ic_cancel_request_add_friend,
                    0,
                    0
                )
                videoItemBinding.addFriendActionTv.setTag(
                    R.id.imgResourceId,
                    R.mipmap.ic_cancel_request_add_friend
                )
                videoItemBinding.addFriendActionTv.text = DensityUtils.getStringRes(R.string.cancel_add_request)
                videoItemBinding.addFriendActionTv.isEnabled = true
                videoItemBinding.addFriendActionTv.isSelected = false
                videoItemBinding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
                videoItemBinding.addFriendActionTv.visibility = View.VISIBLE
            } else {
                videoItemBinding.addFriendActionTv.text = DensityUtils.getStringRes(R.string.add_friend)
                videoItemBinding.addFriendActionTv.isEnabled = true
                videoItemBinding.addFriendActionTv.isSelected = true
                videoItemBinding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
                videoItemBinding.addFriendActionTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Creates the adapter helper once per fragment instance with full screen enabled, registers
     * for EventBus, and reads httpType and courseType from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LessonListPlayAdapterHelper.Companion
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(
            requireActivity(),
            this
        ).apply {
            setFullScreenEnabled(true)
        }
        EventBusUtils.register(this)
        // Falls back to 2 when there are no arguments or the key is missing.
        httpType = arguments?.getInt("httpType", 2)
            ?: 2
        courseType = arguments?.getParcelable(CourseType::class.java.simpleName)
    }

    /**
     * Releases the helper, then disposes the fallback timer and unregisters from EventBus,
     * matching the registration made in onCreate.
     */
    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        RxDisposeHelper.disposeQuietly(refreshTimer)
        EventBusUtils.unregister(this)
    }

    /**
     * Handles show and hide through fragment transactions. Hiding pauses playback and clears the
     * video items held by the helper class; showing resumes the current video.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            LessonListPlayAdapterHelper.clearVideoItems()
        } else {
            lessonListPlayAdapterHelper.onResumePlayCurrent()
        }
    }

    /**
     * Has no thread mode, so it runs on the thread that posts the event. Events are ignored while
     * the fragment is not added, is detached, or when both ids are non-positive. Only server rows
     * whose id and vid both match are removed; local pending rows are never removed here. The
     * removal is posted to the RecyclerView, so it runs on the UI thread, and nothing happens when
     * there is no RecyclerView.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (!isAdded || isDetached) {
            return
        }
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val oldList = lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
        if (oldList.isNullOrEmpty()) return
        val filterList = arrayListOf<LessonContentModel>()
        for (item in oldList) {
            if (!item.isLocalVideoContent && item.id == event.videoId && item.vid == event.videoVid) {
                filterList.add(item)
            }
        }
        if (filterList.isEmpty()) return
        val newList = oldList.toMutableList()
        newList.removeAll(filterList)
        //移除列表中的视频
        lessonListPlayAdapterHelper.getRecyclerView()?.post {
            postRemoveVideos(newList)
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    /**
     * Refreshes the visible players with false, keeping the one at keepPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    /**
     * Ignored when no view exists, because loadVideoList reads rootBinding and calls into the
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(event: RefreshIndustryVideoListEvent) {
        if (viewLifecycleOwnerLiveData.value == null) return
        loadVideoList()
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumePlayCurrent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own update through the helper.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the row by id and vid. A matching praise count skips the redraw, and hasPraise is then
     * left unchanged as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val dataList = adapter.dataList
        if (dataList.isNullOrEmpty()) {
            return
        }
        val index = dataList.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (index == -1) {
            return
        }
        val item = dataList[index]
        if (item.praiseCount == event.praiseCount) {
            return
        }
        item.praiseCount = event.praiseCount
        item.hasPraise = event.hasPraise
        // Passes payload 222, so the row is rebound through the setOnBindItemPayload callback
        // rather than a full bind.
        adapter.notifyItemChanged(index, 222)
    }

    /**
     * Steps run in this order: binding, refresh and load-more listeners, helper init with a new
     * ListPlayHelper, configuration, RecyclerView binding, the empty layout, and finally a reload
     * on each resume. initEmptyLayout comes after configuration and binding because it attaches to
     * the helper's adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentVideoSameIndustryBinding.bind(view)
        rootBinding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            setOnRefreshListener {
                onRefreshRequest(it)
            }
            setOnLoadMoreListener {
                onLoadMoreRequest(it)
            }
        }

        lessonListPlayAdapterHelper.init()
        val listPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        configLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.videoListRecyclerView)
        initEmptyLayout()
        // Reloads page 1 on every resume, including the first one after the view is created.
        addOnResumeObserver {
            loadVideoList()
        }
    }

    companion object Factory {
        /**
         * Stores httpType under the "httpType" key that onCreate reads. No courseType is set here,
         * so it stays null and requests send 0.
         */
        fun newInstance(httpType: Int): CustomLessonVideoListFragment {
            val fragment = CustomLessonVideoListFragment()
            val bundle = Bundle()
            bundle.putInt("httpType", httpType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
