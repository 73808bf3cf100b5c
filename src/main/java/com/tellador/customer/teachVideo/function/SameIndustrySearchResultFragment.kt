/*
 * Shows same-industry search results in a list driven by LessonListPlayAdapterHelper, and opens
 * detail, user or manager screens from its rows. beginSearch picks a search request by searchType,
 * swaps in any non-empty result list, reports through the callback from setResultCallback whether
 * rows were found, and saves non-empty keywords to the search history. Each row is filled by
 * bindItem, which sets the name, the expand toggle, the supply/demand block, the content text and
 * the friend button. Friend requests, detail-screen results and EventBus events write into the
 * shared LessonContentModel objects held by the adapter. onCreate must run before onViewCreated,
 * and onViewCreated before any search, because the helper and rootBinding are set up in that
 * order.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.ListPlayHelper
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SameIndustrySearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result),
    VideoViewCallback {

    /**
     * Writes a dialog's callbacks into the row's model: the start flag goes to markFocusState and
     * the isEmpty flag to markCollect. onReload is left empty, so reload requests are ignored.
     */
    class FocusCollectListener(private val model: LessonContentModel) : LoadStateCallback {
        override fun onLoadingStateChanged(start: Boolean) {
            model.markFocusState(start)
        }

        override fun onEmptyStateChanged(isEmpty: Boolean) {
            model.markCollect(isEmpty)
        }

        override fun onReload() {
        }
    }

    /**
     * Created in onCreate; every other member uses it, so nothing here may run before onCreate.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * On a "success" message it marks the model as requested and redraws the row at itemPos, so
     * bindFriendAction switches the button to its cancel state. Any other non-empty message is
     * only toasted, and an empty one is ignored. On failure, an error containing the
     * duplicate-apply text is taken to mean a request already exists, so the same requested state
     * is stored.
     */
    private fun addFriendAction(itemPos: Int, data: LessonContentModel) {
        VideoSameIndustryModel.requestAddFriend(
            requireContext(),
            data.outId,
            consumer = { message, _ ->
                when {
                    message == "success" -> {
                        ToastUtils.showShort(R.string.toast_is_add_friend_request)
                        data.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                        lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(itemPos)
                    }
                    message.isNotEmpty() -> {
                        ToastUtils.showShort(message)
                    }
                }
            }, failed = {
                if (it.contains(AppEt.getStringOf(R.string.no_duplicated_apply))) {
                    data.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                    lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(itemPos)
                }
            })
    }

    /**
     * Mirrors addFriendAction: on "success" it resets hasAdd to the not-requested state and
     * redraws the row. Unlike the add path, any failure is shown as a toast and the model is left
     * unchanged.
     */
    private fun cancelAddFriendAction(itemPos: Int, data: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(),
            data.outId,
            consumer = { message, _ ->
                when {
                    message == "success" -> {
                        ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
                        data.hasAdd = IndustryVideoTypeConstants.isAddStateNo
                        lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(itemPos)
                    }
                    message.isNotEmpty() -> {
                        ToastUtils.showShort(message)
                    }
                }
            }, failed = {
                ToastUtils.showShort(it)
            })
    }

    /**
     * Lazily built together with screenWidth on the first createTextLayout call, then reused for
     * every row.
     */
    private var textPaint: TextPaint? = null
    private var screenWidth = 0

    /**
     * Lays out text at 15sp across the screen width minus 15dp. bindContent uses the resulting
     * line breaks to find the first non-blank line. API 28 and newer use the builder; older
     * versions use the constructor with normal alignment, spacing multiplier 1, no extra spacing
     * and no font padding.
     */
    private fun createTextLayout(text: CharSequence): DynamicLayout {
        if (textPaint == null) {
            val dm = requireContext().resources.displayMetrics
            textPaint = TextPaint()
            textPaint?.apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f,
                    dm
                )
            }
            screenWidth = dm.widthPixels
        }
        // For example, a 1080px-wide screen where dp2px(15f) returns 45 gives a 1035px layout
        // width.
        val layoutWidth = screenWidth - DensityUtils.dp2px(15f)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder.obtain(
                text,
                textPaint!!,
                layoutWidth
            ).build()
        } else {
            DynamicLayout(
                text,
                textPaint!!,
                layoutWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
        }
    }

    /**
     * Shared by the full bind and the payload bind, so it must set everything a partial refresh
     * needs. Listeners are set again on each bind so they capture this row's model rather than one
     * from a recycled row.
     */
    private fun bindItem(
        vh: ViewHolder,
        vhBinding: RecyclerviewItemSameIndustryBinding,
        data: LessonContentModel,
        helper: IndustryInfoUiHelper
    ) {
        vhBinding.userNameTv.text = data.name
        // Toggles the details block and then relabels the button to match.
        vhBinding.expandMoreTv.setOnClickListener {
            vhBinding.bottomLayout.isVisible = !vhBinding.bottomLayout.isVisible
            updateExpandText(vhBinding)
        }
        // Sets the label from the block's current visibility, which a recycled view keeps from its
        // previous row.
        updateExpandText(vhBinding)
        // Because && binds tighter than ||, type "0" hides the block on its own. Otherwise the
        // block is hidden when all four fields are null or empty. In every other case it is shown
        // only if the helper reports more than zero filled entries.
        if (data.price.isNullOrEmpty() && data.total.isNullOrEmpty()
            && data.weekSupply.isNullOrEmpty() && data.daySupply.isNullOrEmpty() || data.type == "0"
        ) {
            vhBinding.supplyDemandInfoLayout.isVisible = false
        } else {
            vhBinding.supplyDemandInfoLayout.isVisible = (helper.showSameIndustryInHolder(vhBinding, data) > 0)
        }
        vhBinding.moreOprBtn.setOnClickListener {
            showMoreOprDialog(vh, data)
        }
        bindContent(vhBinding, data)
        bindFriendAction(vhBinding, data)
    }

    /**
     * Passes the model to the dialog in its arguments and attaches a FocusCollectListener, so the
     * dialog's results are written into this same model object.
     */
    private fun showMoreOprDialog(vh: ViewHolder, data: LessonContentModel) {
        SameIndustryMoreOprDialog().apply {
            arguments = bundleOf("LessonContentModel" to data)
            listener = FocusCollectListener(data)
            show(childFragmentManager, null)
        }
    }

    /**
     * Registers all row callbacks on the helper. The payload path runs only bindItem, while the
     * full bind path also sets the user-info and friend-button click listeners. One
     * IndustryInfoUiHelper at 13f is shared by all rows.
     */
    @SuppressLint("SetTextI18n")
    private fun onConfigLessonListPlayAdapterHelper() {
        // The binding casts below depend on this layout, whose generated binding is
        // RecyclerviewItemSameIndustryBinding.
        lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recyclerview_item_same_industry)
        val helper = IndustryInfoUiHelper(this.resources)
        helper.setTextSize(13f)
        lessonListPlayAdapterHelper.setOnBindItemPayload { view, data, _ ->
            if (view == null || data == null) {
                return@setOnBindItemPayload
            }
            val vhBinding = DataBindingUtil.bind<ViewDataBinding>(view.itemView)!!.let {
                it as RecyclerviewItemSameIndustryBinding
            }
            bindItem(view, vhBinding, data, helper)
        }
        lessonListPlayAdapterHelper.setOnBindItem { view, data, _ ->
            if (view == null || view.itemView == null) {
                return@setOnBindItem
            }
            if (data == null) {
                return@setOnBindItem
            }
            val vhBinding = DataBindingUtil.bind<ViewDataBinding>(view.itemView)!!.let {
                it as RecyclerviewItemSameIndustryBinding
            }
            bindItem(view, vhBinding, data, helper)
            vhBinding.userInfoLayout.setOnClickListener {
                // A row for the logged-in user opens SameIndustryManagerActivity; any other row
                // opens ClickSeeUserVideoDetailActivity with the row model. Navigation is posted
                // through ThreadUtils2 and skipped if the activity is no longer alive by the time
                // the post runs.
                if (data.userId == PersistKeys.getUserId()) {
                    ThreadUtils2.post(Runnable {
                        if (isActivityAlive()) {
                            ActivityNavigator.startActivity(
                                activity!!,
                                SameIndustryManagerActivity::class.java,
                                null,
                                true
                            )
                        }
                    })
                } else {
                    val bundle = bundleOf("LessonContentModel" to data)
                    ThreadUtils2.post(Runnable {
                        if (isActivityAlive()) {
                            ActivityNavigator.startActivity(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    })
                }
            }
            // Already friends: the tap does nothing. A pending request is cancelled; otherwise a
            // new request is sent. The position is read at click time, not bind time, so it
            // follows later list moves.
            vhBinding.addFriendActionTv.setOnClickListener {
                if (data.isAlreadyBeFriend) {
                    return@setOnClickListener
                }
                if (data.isRequestAddFriend) {
                    cancelAddFriendAction(view.bindingAdapterPosition, data)
                } else {
                    addFriendAction(view.bindingAdapterPosition, data)
                }
            }
        }
        // Item taps and video taps both open IndustryVideoDetailActivity with the row model.
        // Nothing happens while resultLauncher is null, which is the case before onViewCreated has
        // run.
        lessonListPlayAdapterHelper.setItemClickCallback { _, data ->
            val actResultLauncher = resultLauncher
            if (actResultLauncher != null) {
                val bundle = bundleOf("LessonContentModel" to data)
                val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
                intent.putExtras(bundle)
                actResultLauncher.launch(intent)
            }
        }
        lessonListPlayAdapterHelper.setVideoClickCallback { _, data ->
            val actResultLauncher = resultLauncher
            if (actResultLauncher != null) {
                val bundle = bundleOf("LessonContentModel" to data)
                val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
                intent.putExtras(bundle)
                actResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Receives true when a search returned rows and false when it returned none; cleared in
     * onDestroy.
     */
    private var blockingCallback: ((Boolean) -> Unit)? = null

    override fun setResultCallback(blocking: (Boolean) -> Unit) {
        blockingCallback = blocking
    }

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Both values are fixed, so each search fetches only the first page of up to 20 items.
     */
    private val pageIndex = 1
    private val pageSize = 20

    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FramgentSameIndustrySearchResultBinding

    /**
     * Pull-to-refresh re-runs this query; while it is empty, a refresh starts no search.
     */
    private var lastSearchText = ""

    /**
     * searchType 1 or 2 runs the paged video search; 3 runs the industry search, which takes no
     * page arguments; any other value sends no request. An empty result keeps the old list on
     * screen but still reports false. lastSearchText is set when the request is sent, before any
     * response arrives.
     */
    override fun beginSearch(text: String) {
        when (searchType) {
            1, 2 -> {
                VideoSameIndustryModel.videoSearch(
                    requireContext(),
                    text,
                    pageIndex,
                    pageSize,
                    consumer = {
                        stopRefresh()
                        val ds = it.list
                        if (ds.isNotEmpty()) {
                            // Swaps in the new list; an empty result list is not passed to the
                            // adapter.
                            lessonListPlayAdapterHelper.resetData(ds)
                        }
                        blockingCallback?.invoke(ds.isNotEmpty())
                        if (text.isNotEmpty()) {
                            SameIndustrySearchHistory.saveSearchKeyword(text)
                        }
                    },
                    failed = {
                        ToastUtils.showShort(it)
                        stopRefresh()
                    }
                )
            }
            3 -> {
                VideoSameIndustryModel.industryVideoSearch(
                    requireContext(),
                    text,
                    consumer = { ds ->
                        stopRefresh()
                        val dataList = ds.map { m ->
                            if (m.source <= 0) {
                                // Fills in a missing source: 0 or -1 becomes 3, while 1 or 2 is
                                // kept.
                                m.source = 3
                            }
                            m
                        }
                        if (dataList.isNotEmpty()) {
                            lessonListPlayAdapterHelper.resetData(dataList)
                        }
                        blockingCallback?.invoke(dataList.isNotEmpty())
                        if (text.isNotEmpty()) {
                            SameIndustrySearchHistory.saveSearchKeyword(text)
                        }
                    },
                    failed = {
                        ToastUtils.showShort(it)
                        stopRefresh()
                    }
                )
            }
        }
        lastSearchText = text
    }

    /**
     * Uses rootBinding, so it must not run before onViewCreated.
     */
    private fun stopRefresh() {
        rootBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Builds the content span: a supplier icon for type "1", a purchaser icon for type "2", and
     * none for other types. This is followed by the first non-empty of the title and the intro.
     * For multi-line text, leading lines that are empty or just "\n" are dropped. For example,
     * "\n\nHi" lays out as "\n", "\n", "Hi"; the third line starts at 2, so "Hi" is shown.
     */
    private fun bindContent(vhBinding: RecyclerviewItemSameIndustryBinding, data: LessonContentModel) {
        val text = SpanUtils.with(vhBinding.contentTv)
        var hasIconText = false
        when (data.type) {
            "1" -> {
                text.appendImage(R.mipmap.ic_supplier_text, ImageSpan.ALIGN_BASELINE)
                hasIconText = true
            }
            "2" -> {
                text.appendImage(R.mipmap.ic_purchaser_text, ImageSpan.ALIGN_BASELINE)
                hasIconText = true
            }
            else -> {
            }
        }
        var showText = TextDirectionHelper.firstNonEmpty(
            data.title,
            data.courseIntro ?: ""
        )
        if (showText.isNotEmpty()) {
            val textLayout = createTextLayout(showText)
            val lineCount = textLayout.lineCount
            if (lineCount > 1) {
                // skip leading blank lines
                var lineStart = 0
                // If every line is blank, the loop ends on the last line with lineStart still 0,
                // so the whole text is kept.
                if (lineCount > 0) {
                    var line = 0
                    while (true) {
                        val lineStart0 = textLayout.getLineStart(line)
                        val lineEnd = textLayout.getLineEnd(line)
                        val lineStr = showText.substring(lineStart0, lineEnd)
                        if (lineStr.isNotEmpty() && lineStr != "\n") {
                            lineStart = textLayout.getLineStart(line)
                            break
                        } else if (line + 1 < lineCount) {
                            line++
                        } else {
                            break
                        }
                    }
                }
                showText = showText.substring(lineStart)
            }
        }
        text.setVerticalAlign(2)
        // Two tabs separate the icon from the text, and are added only when both are present.
        if (hasIconText && showText.isNotEmpty()) {
            text.append("\t\t")
        }
        text
            .append(showText)
        vhBinding.contentTv.text = text.create()
    }

    private fun updateExpandText(vhBinding: RecyclerviewItemSameIndustryBinding) {
        if (vhBinding.bottomLayout.isVisible) {
            vhBinding.expandMoreTv.text = DensityUtils.getString(R.string.collapse_more)
        } else {
            vhBinding.expandMoreTv.text = DensityUtils.getString(R.string.expand_more)
        }
    }

    /**
     * The imgResourceId tag records which drawable the button currently holds. A recycled button
     * still showing the cancel icon is reset to the add icon whenever this row has no pending
     * request. After that, exactly one of four states is applied: own post (button hidden),
     * already friends (grey and disabled), pending request (cancel icon and text), or not yet
     * requested (selected, pink "add" text).
     */
    private fun bindFriendAction(vhBinding: RecyclerviewItemSameIndustryBinding, data: LessonContentModel) {
        if (!data.isRequestAddFriend) {
            val tagValue = vhBinding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int
            if ((tagValue ?: 0) == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtil.setDrawableResOnAttach(vhBinding.addFriendActionTv, R.mipmap.ic_add_friend, 0, 0)
                vhBinding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        // The non-zero check means a row with userId 0 is never treated as the user's own post.
        if (data.userId != 0 && data.userId == PersistKeys.getUserId()) {
            vhBinding.addFriendActionTv.isVisible = false
        } else if (data.isAlreadyBeFriend) {
            vhBinding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            vhBinding.addFriendActionTv.isEnabled = false
            vhBinding.addFriendActionTv.isSelected = false
            vhBinding.addFriendActionTv.text = DensityUtils.getString(R.string.user_is_add_friend)
            vhBinding.addFriendActionTv.isVisible = true
        } else if (data.isRequestAddFriend) {
            ViewUtil.setDrawableResOnAttach(vhBinding.addFriendActionTv, R.mipmap.ic_cancel_request_add_friend, 0, 0)
            vhBinding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_cancel_request_add_friend)
            vhBinding.addFriendActionTv.text = DensityUtils.getString(R.string.cancel_add_request)
            vhBinding.addFriendActionTv.isEnabled = true
            vhBinding.addFriendActionTv.isSelected = false
            vhBinding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            vhBinding.addFriendActionTv.isVisible = true
        } else {
            vhBinding.addFriendActionTv.text = DensityUtils.getString(R.string.add_friend)
            vhBinding.addFriendActionTv.isEnabled = true
            vhBinding.addFriendActionTv.isSelected = true
            vhBinding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            vhBinding.addFriendActionTv.isVisible = true
        }
    }

    /**
     * Creates the helper before any view exists, with autoplay off, and registers for EventBus
     * events. searchType comes from the "searchType" argument and falls back to 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(this.requireActivity(), this)
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        lessonListPlayAdapterHelper.setAutoPlayEnabled(false)
        EventBusUtils.register(this)
        searchType = arguments?.getInt("searchType", searchType) ?: searchType
    }

    /**
     * Chooses the request in beginSearch: 1 and 2 run the paged video search, and 3 runs the
     * industry search.
     */
    private var searchType = 1

    /**
     * Clears the result callback and releases the player helper. The EventBus registration made in
     * onCreate is removed after super.onDestroy().
     */
    override fun onDestroy() {
        blockingCallback = null
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding pauses playback and clears the helper's shared video items; showing again resumes the
     * current item.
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

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    /**
     * Another screen asked for players to pause; keepPos is passed on so the helper can keep that
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumePlayCurrent()
    }

    /**
     * The event applies its own comment-count change to the helper's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the row whose id and vid both match. The row is updated only when the praise count
     * differs, so an event with an unchanged count but a changed hasPraise is ignored. The redraw
     * uses a non-null payload instead of a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val dataList = adapter.dataList
        if (!dataList.isNullOrEmpty()) {
            val index = dataList.indexOfFirst {
                it.id == event.id && it.vid == event.vid
            }
            if (index != -1 && dataList[index].praiseCount != event.praiseCount) {
                dataList[index].praiseCount = event.praiseCount
                dataList[index].hasPraise = event.hasPraise
                adapter.notifyItemChanged(index, 222)
            }
        }
    }

    /**
     * The order of these steps matters: rootBinding is bound first, then the helper is initialised
     * and given its ListPlayHelper, then the row callbacks are configured, and only then is the
     * RecyclerView attached. The result launcher is registered here, before the fragment is
     * started, as registerForActivityResult requires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSameIndustrySearchResultBinding.bind(view)
        lessonListPlayAdapterHelper.init()
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            if (lastSearchText.isNotEmpty()) {
                beginSearch(lastSearchText)
            }
        }
        // When the detail screen returns RESULT_OK with an updated model, the row with the same id
        // gets its focus and praise flags. Every row by the same user gets the focus flag. No
        // notify call follows, so rows show the change the next time they are bound.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data ?: return@registerForActivityResult
                if (!data.hasExtra("LessonContentModel")) {
                    return@registerForActivityResult
                }
                val updateModel = data.getParcelableExtra<LessonContentModel>("LessonContentModel") ?: return@registerForActivityResult
                if (lessonListPlayAdapterHelper.itemCount() > 0) {
                    val dataList = lessonListPlayAdapterHelper.getListAdapter().dataList
                    var item = dataList.find { v -> v.id == updateModel.id }
                    item?.markFocusState(updateModel.isHasFocus)
                    item?.markPraiseState(updateModel.isHasPraise)
                    val userItems = dataList.filter { u -> u.userId == updateModel.userId }
                    if (userItems.isNotEmpty()) {
                        userItems.forEach { ui ->
                            ui.markFocusState(updateModel.isHasFocus)
                        }
                    }
                }
            }
        }
    }
}
