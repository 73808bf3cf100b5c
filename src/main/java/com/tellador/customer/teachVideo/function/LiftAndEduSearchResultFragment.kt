/*
 * Shows video search results in a list that plays items inline, and sends taps on them to user,
 * full-screen and lesson screens. A caller passes a search text to beginSearch. The request chosen
 * by searchType returns a first page, which replaces the list held by lessonListPlayAdapterHelper,
 * and the stored result callback learns whether anything was found. onCreate builds that helper
 * and registers for bus events; onViewCreated binds it to the new view and sets the item layout
 * and per-item binder; the lifecycle methods pause or resume playback. For searchType 5 each row
 * is filled by onBindSlightFlowsUI, whose friend and like buttons change both the row model and
 * its views when the server answers.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.ListPlayHelper
import com.google.gson.JsonElement
import com.tellador.customer.databinding.FramgentSameIndustrySearchResultBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.common.StaticDataObtainWithTeacher
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.util.CameraUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that runs the search requests and acts as the VideoViewCallback, so a host can start
 * searches and get the found or not-found signal through setResultCallback.
 */
class LiftAndEduSearchResultFragment : Fragment(R.layout.framgent_same_industry_search_result),
    VideoViewCallback {
    /**
     * Built in onCreate and bound to a new RecyclerView in each onViewCreated, so it lives as long
     * as the fragment, not as long as the view; it is released in onDestroy.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Set by setResultCallback and called after each successful search with true when the list is
     * non-empty; cleared in onDestroy so the host is not called after that.
     */
    private var blockingCallback: ((Boolean) -> Unit)? = null
    /**
     * Every search asks for this page with pageSize items, so a refresh always reloads the first
     * 20 results.
     */
    private val startPage = 1
    private val pageSize = 20
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FramgentSameIndustrySearchResultBinding
    /**
     * The last text passed to beginSearch; the pull-to-refresh listener reruns the search with it,
     * and the source 5 full-page screen receives it as "searchWord".
     */
    private var searchText = ""
    /**
     * Chooses the request in beginSearch (1, 2 or 5) and, for 5, the slight-flows item layout and
     * binding; read from the "searchType" argument in onCreate, keeping 1 when absent.
     */
    private var searchType = 1

    /**
     * Created in onConfigLessonListPlayAdapterHelper with text size 12 and used by
     * onBindSlightFlowsUI to build the price text, so rows must not be bound before that setup.
     */
    private lateinit var industryInfoUiHelper: IndustryInfoUiHelper

    /**
     * Listener given to the more-options dialog: a change in the loading state is written to the
     * model through markFocusState, and a change in the empty state through markCollect; a reload
     * request does nothing.
     */
    class MoreOprCallback(private val model: LessonContentModel) : LoadStateCallback {
        override fun onReload() {

        }

        override fun onLoadingStateChanged(isLoadingNow: Boolean) {
            model.markFocusState(isLoadingNow)
        }

        override fun onEmptyStateChanged(isEmpty: Boolean) {
            model.markCollect(isEmpty)
        }
    }

    /**
     * Ends the swipe-refresh spinner; it reads rootBinding, so it works only once onViewCreated
     * has run.
     */
    private fun stopRefreshing() {
        rootBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * 添加好友
     */
    private fun addFriendAction(position: Int, model: LessonContentModel) {
        // The success callback checks for the literal "success": it then shows a toast, marks the
        // model as requested and redraws the row at position; any other non-empty message is only
        // shown. In the error callback, a message containing the no-duplicate-apply string also
        // marks the model as requested, so the row shows the cancel state when the server already
        // holds a request.
        VideoSameIndustryModel.requestAddFriend(
            requireContext(),
            model.outId,
            { message, _ ->
                when (message) {
                    "success" -> {
                        ToastUtils.showShort(com.aoaojao.app.global.R.string.toast_is_add_friend_request)
                        model.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                        lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(position)
                    }
                    else -> if (message.isNotEmpty()) {
                        ToastUtils.showShort(message)
                    }
                }
            }, {
                when {
                    it.contains(AppEt.getStringOf(R.string.no_duplicated_apply), false) -> {
                        model.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
                        lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(position)
                    }
                }
            })
    }

    /**
     * 取消好友请求
     */
    private fun cancelAddFriendAction(position: Int, model: LessonContentModel) {
        // Mirrors addFriendAction: on "success" the model goes back to not added and the row at
        // position is redrawn; other non-empty messages and every error message are shown as a
        // toast.
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(),
            model.outId,
            { message, _ ->
                when (message) {
                    "success" -> {
                        ToastUtils.showShort(com.aoaojao.app.global.R.string.toast_is_cancel_friend_request)
                        model.hasAdd = IndustryVideoTypeConstants.isAddStateNo
                        lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(position)
                    }
                    else -> if (message.isNotEmpty()) {
                        ToastUtils.showShort(message)
                    }
                }
            }, {
                ToastUtils.showShort(it)
            })
    }

    /**
     * Passes the row model both as the "LessonContentModel" argument and to a MoreOprCallback. The
     * dialog is shown in childFragmentManager, so it belongs to this fragment and not to the
     * activity.
     */
    private fun showMoreDialog(holder: ViewHolder, model: LessonContentModel) {
        with(SameIndustryMoreOprDialog()) {
            arguments = bundleOf("LessonContentModel" to model)
            listener = MoreOprCallback(model)
            show(this@LiftAndEduSearchResultFragment.childFragmentManager, null)
        }
    }

    /**
     * Fills one slight-flows row from its model and wires its buttons. Every call sets the texts,
     * visibility, selection and listeners again, because a recycled row can still show the last
     * model's state. The friend button does nothing once the users are friends; otherwise it sends
     * a request or cancels the pending one.
     */
    private fun onBindSlightFlowsUI(
        binding: RecyclerviewItemSlightFlowsBinding,
        holder: ViewHolder,
        model: LessonContentModel
    ) {
        binding.addFriendActionTv.setOnClickListener {
            if (!model.isAlreadyBeFriend()) {
                if (!model.isRequestAddFriend()) {
                    addFriendAction(holder.bindingAdapterPosition, model)
                } else {
                    cancelAddFriendAction(holder.bindingAdapterPosition, model)
                }
            }
        }
        // A view keeps only one click listener, so the listener set below on userInfoLayout
        // replaces this one, and the item binder sets it again after this method returns.
        binding.userInfoLayout.setOnClickListener {
            val b = bundleOf("LessonContentModel" to model)
            ThreadUtils2.runOnUiThread {
                if (isActivityAlive()) {
                    ActivityNavigator.start(activity!!, ClickSeeUserVideoDetailActivity::class.java, b, true)
                }
            }
        }
        binding.lessonTitleTv.text = TextDirectionHelper.firstNonEmpty(
            model.title ?: "",
            model.courseIntro ?: ""
        )
        ViewUtilKt.setVisibleIfNotEmpty(binding.lessonTitleTv)
        binding.subTitleTv.setOnClickListener {
            // A tap on the intro text collapses it when hasHiddenLines reports true, and expands
            // it otherwise.
            if (binding.subTitleTv.hasHiddenLines()) {
                binding.subTitleTv.collapse()
            } else {
                binding.subTitleTv.expand()
            }
        }
        // Both labels are read once per bind and shared by the intro toggle and the product-detail
        // toggle below.
        val expandTextVal = AppEt.getString(R.string.expand)
        val collapseTextVal = AppEt.getString(R.string.collpse)
        // The label shows what the next tap will do: after a collapse it reads "expand", and after
        // an expand it reads "collapse".
        binding.expandDescLayout.setOnClickListener {
            if (binding.subTitleTv.hasHiddenLines()) {
                binding.subTitleTv.collapse()
                (it as? TextView)?.text = expandTextVal
            } else {
                binding.subTitleTv.expand()
                (it as? TextView)?.text = collapseTextVal
            }
        }
        // The expand control stays visible while the text is ellipsized or still has hidden lines,
        // so it stays on screen after the text is expanded and can collapse it again.
        binding.subTitleTv.onEllipsizedChangedCallback = { lastEllipsized ->
            binding.expandDescLayout.isVisible = lastEllipsized || binding.subTitleTv.hasHiddenLines()
        }
        binding.brandTv.text = model.brand
        binding.unitTv.text = model.unit
        binding.countTv.text = model.number
        // Each label is hidden when its value text is empty. For example, with an empty brand and
        // a unit of "kg", only the unit label shows.
        if (binding.brandTv.length() == 0) {
            ViewUtilKt.hideView(binding.brandLabelTv)
        } else {
            ViewUtilKt.showView(binding.brandLabelTv)
        }
        if (binding.unitTv.length() == 0) {
            ViewUtilKt.hideView(binding.unitLabelTv)
        } else {
            ViewUtilKt.showView(binding.unitLabelTv)
        }
        if (binding.countTv.length() == 0) {
            ViewUtilKt.hideView(binding.countLabelTv)
        } else {
            ViewUtilKt.showView(binding.countLabelTv)
        }
        binding.productDetailToggleTv.setOnClickListener {
            // isExpanded is the new visibility: the content's current visibility is inverted,
            // applied, and then used to choose the toggle text.
            val isExpanded = binding.productDetailContentCL.isVisible.not().also {
                binding.productDetailContentCL.isVisible = it
            }
            if (isExpanded) {
                binding.productDetailToggleTv.text = collapseTextVal
            }else {
                binding.productDetailToggleTv.text = expandTextVal
            }
        }
        binding.subTitleTv.text = model.courseIntro ?: ""
        binding.deserveCountTv.text = model.deserveCount.toString()
        binding.noDeserveCountTv.text = model.noDeserveCount.toString()
        // 状态
        var isDeserve = model.hasDeserve == 1
        binding.deserveIv.isSelected = isDeserve
        binding.deserveLabelTv.isSelected = isDeserve
        binding.deserveCountTv.isSelected = isDeserve
        isDeserve = model.hasNoDeserve == 1
        binding.noDeserveIv.isSelected = isDeserve
        binding.noDeserveLabelTv.isSelected = isDeserve
        binding.noDeserveCountTv.isSelected = isDeserve
        // 价格
        binding.currentPriceTv.text = industryInfoUiHelper.buildPriceText(
            model.price ?: "", 35f
        )
        binding.oldPriceTv.text =
            DensityUtils.getFormattedString(R.string.old_price_format, model.total ?: "")

        // The old price view is hidden when total is null or empty, so the formatted string is not
        // shown with no amount in it.
        if (model.total?.isNotEmpty() != true) ViewUtilKt.hideView(binding.oldPriceTv)
        else ViewUtilKt.showView(binding.oldPriceTv)
        ViewUtilKt.setVisibleIfNotEmpty(binding.currentPriceTv)
        // This listener replaces the one set above on userInfoLayout. It starts the user screen
        // with CLEAR_TOP and SINGLE_TOP, so an instance of that screen already in the task is
        // reused and the screens above it are closed.
        binding.userInfoLayout.setOnClickListener {
            val b = bundleOf("LessonContentModel" to model)
            startActivity(Intent(requireContext(), ClickSeeUserVideoDetailActivity::class.java).apply {
                putExtras(b)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
        //中划线
        if (model.total?.isNotEmpty() == true) {
            // The strike-through and red paint are set only when there is an old price. Because
            // rows are recycled, a row later bound with no total keeps the paint, but its view is
            // hidden by the check above.
            binding.oldPriceTv.paint.let {
                it.color = DensityUtils.getColor(R.color.color_highlight_red)
                it.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                it.isAntiAlias = true

            }
        }
        // 喜欢
        binding.deserveBtn.setOnClickListener { view ->
            VideoModel.deserve(
                view.context,
                model.vid,
                1,
                {
                    // The like request sends 1; only a JSON object answer changes anything. The
                    // counts come from the answer, and the flags are set to exactly one choice:
                    // liked 1, disliked 0.
                    if (it != null && it.isJsonObject) {
                        updateDeserveCounts(binding, it)
                        model.hasDeserve = 1
                        model.hasNoDeserve = 0
                        updateDeserveState(binding, model)
                    }
                }, {})
        }
        // 不喜欢
        binding.noDeserveBtn.setOnClickListener { view ->
            VideoModel.deserve(
                view.context,
                model.vid,
                0,
                {
                    // Same flow with 0 for dislike. The flags become liked 0, disliked 1, so
                    // choosing one option clears the other on screen.
                    if (it != null && it.isJsonObject) {
                        updateDeserveCounts(binding, it)
                        model.hasDeserve = 0
                        model.hasNoDeserve = 1
                        updateDeserveState(binding, model)
                    }
                }, {})
        }
        // The item binder replaces this listener after the bind with one that opens the shared
        // floating popup.
        binding.moreOprBtn.setOnClickListener { view ->
            showMoreDialog(holder, model)
        }
        // Runs last, so the friend button reflects the model after any state change made above.
        updateAddFriendButton(binding, model)
    }

    /**
     * Reads noDeserveCount and deserveCount from the server answer as ints and writes them on the
     * UI thread, because the request callback may not run on it; the selected state is set
     * separately by updateDeserveState.
     */
    private fun updateDeserveCounts(binding: RecyclerviewItemSlightFlowsBinding, element: JsonElement) {
        ThreadUtils2.runOnUiThread {
            val noDeserve = element.asJsonObject["noDeserveCount"].asInt
            val deserve = element.asJsonObject["deserveCount"].asInt
            binding.deserveCountTv.text = deserve.toString()
            binding.noDeserveCountTv.text = noDeserve.toString()
        }
    }

    /**
     * Decides the friend button from the model. The current drawable id is kept in the
     * R.id.imgResourceId tag (0 when unset), so a recycled row that still shows the cancel icon is
     * set back to the add icon when the model has no pending request.
     */
    private fun updateAddFriendButton(
        binding: RecyclerviewItemSlightFlowsBinding,
        model: LessonContentModel
    ) {
        if (!model.isRequestAddFriend()) {
            if ((binding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int) ?: 0 == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtil.setDrawableResOnAttach(binding.addFriendActionTv, R.mipmap.ic_add_friend, 0, 0)
                binding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        when {
            // The user's own posts hide the button. The checks run in order, so a post from a
            // friend shows the disabled friend label even if a request flag is also set.
            model.userId == PersistKeys.getUserId() -> {
                binding.addFriendActionTv.isVisible = false
            }
            model.isAlreadyBeFriend() -> {
                binding.addFriendActionTv.text = DensityUtils.getString(R.string.user_is_add_friend)
                binding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
                binding.addFriendActionTv.isEnabled = false
                binding.addFriendActionTv.isSelected = false
                binding.addFriendActionTv.isVisible = true
            }
            // Pending request: the button stays enabled, and a tap cancels the request through
            // onBindSlightFlowsUI.
            model.isRequestAddFriend() -> {
                ViewUtil.setDrawableResOnAttach(binding.addFriendActionTv, R.mipmap.ic_cancel_request_add_friend, 0, 0)
                binding.addFriendActionTv.setTag(R.id.imgResourceId,R.mipmap.ic_cancel_request_add_friend)
                binding.addFriendActionTv.text = DensityUtils.getString(R.string.cancel_add_request)
                binding.addFriendActionTv.isEnabled = true
                binding.addFriendActionTv.isSelected = false
                binding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
                binding.addFriendActionTv.isVisible = true
            }
            else -> {
                binding.addFriendActionTv.text = DensityUtils.getString(R.string.add_friend)
                binding.addFriendActionTv.isEnabled = true
                binding.addFriendActionTv.isSelected = true
                binding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
                binding.addFriendActionTv.isVisible = true
            }
        }
    }

    /**
     * Stores the host's callback; beginSearch calls it with true only when the search returned at
     * least one item.
     */
    override fun setResultCallback(blocking: (Boolean) -> Unit) {
        blockingCallback = blocking
    }

    /**
     * Sets the selected state of the like and dislike groups from the model flags, with the same
     * rule as the bind: only 1 counts as set.
     */
    fun updateDeserveState(binding: RecyclerviewItemSlightFlowsBinding, t: LessonContentModel) {
        binding.deserveIv.isSelected = t.hasDeserve == 1
        binding.deserveLabelTv.isSelected = t.hasDeserve == 1
        binding.deserveCountTv.isSelected = t.hasDeserve == 1
        binding.noDeserveIv.isSelected = t.hasNoDeserve == 1
        binding.noDeserveLabelTv.isSelected = t.hasNoDeserve == 1
        binding.noDeserveCountTv.isSelected = t.hasNoDeserve == 1
    }

    /**
     * Sends the request that matches searchType (1 life video search, 2 video search, 5 slight
     * flows), always for the first page. The three branches handle the answer the same way: stop
     * the spinner, replace the list only when results came, report whether results came, hide the
     * keyboard and save a non-empty keyword to the search history. On error the message is shown
     * and the spinner is stopped. For any other searchType no request is sent.
     */
    override fun beginSearch(text: String) {
        when (searchType) {
            1 -> {
                VideoSameIndustryModel.lifeVideoSearch(
                    requireContext(),
                    text,
                    startPage,
                    pageSize,
                    { data ->
                        stopRefreshing()
                        // An empty answer leaves the current list on screen; the host learns of it
                        // through blockingCallback(false).
                        if (data.list.isNotEmpty()) {
                            lessonListPlayAdapterHelper.resetData(data.list)
                        }
                        blockingCallback?.invoke(data.list.isNotEmpty())
                        // The results may have closed, detaching this fragment, before the answer
                        // came.
                        activity?.let {
                            CameraUtils.hideKeyboard(it, it.findViewById(R.id.sendMsgBtn))
                        }
                        // Only non-empty searches are saved, so a refresh or an empty submit adds
                        // nothing to the history.
                        if (text.isNotEmpty()) {
                            SameIndustrySearchHistory.saveSearchKeyword(text)
                        }
                    }, {
                        ToastUtils.showShort(it)
                        stopRefreshing()
                    })
            }
            2 -> {
                VideoSameIndustryModel.videoSearch(
                    requireContext(),
                    text,
                    startPage,
                    pageSize,
                    { data ->
                        stopRefreshing()
                        if (data.list.isNotEmpty()) {
                            lessonListPlayAdapterHelper.resetData(data.list)
                        }
                        blockingCallback?.invoke(data.list.isNotEmpty())
                        activity?.let {
                            CameraUtils.hideKeyboard(it, it.findViewById(R.id.sendMsgBtn))
                        }
                        if (text.isNotEmpty()) {
                            SameIndustrySearchHistory.saveSearchKeyword(text)
                        }
                    }, {
                        ToastUtils.showShort(it)
                        stopRefreshing()
                    })
            }
            // 轻流
            5 -> {
                VideoSameIndustryModel.slightFlowsVideoSearch(
                    requireContext(),
                    text,
                    startPage,
                    pageSize,
                    { data ->
                        stopRefreshing()
                        if (data.list.isNotEmpty()) {
                            lessonListPlayAdapterHelper.resetData(data.list)
                        }
                        blockingCallback?.invoke(data.list.isNotEmpty())
                        activity?.let {
                            CameraUtils.hideKeyboard(it, it.findViewById(R.id.sendMsgBtn))
                        }
                        if (text.isNotEmpty()) {
                            SameIndustrySearchHistory.saveSearchKeyword(text)
                        }
                    }, {
                        ToastUtils.showShort(it)
                        stopRefreshing()
                    })
            }
        }
        // Set right after the request is sent, before the answer, so a refresh made while it is
        // running repeats this same text.
        searchText = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper gets the activity and this fragment; it is built here rather than in
        // onViewCreated so playback state and list data survive view re-creation.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity(), this)
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        // Registered for the fragment's whole life, matched by the unregister in onDestroy, so the
        // bus handlers can also run while no view exists.
        EventBusUtils.register(this)
        arguments?.let {
            searchType = it.getInt("searchType", searchType)
        }
    }

    override fun onDestroy() {
        // The callback is cleared and the player helper released before the fragment finishes
        // destroying; bus events stop only after super.onDestroy.
        blockingCallback = null
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is hidden, the current player pauses and the helper's shared video
        // items are cleared; when it is shown again, the current item resumes.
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
     * Runs on the main thread for each pause event and refreshes the visible players with false,
     * passing the event's keepPos so that position can be kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResumePlayCurrent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the first row whose id and vid both match the event and updates it only if its praise
     * count differs. For example, an event with count 8 for a row that shows 7 sets count 8 and
     * the event's hasPraise flag, then redraws just that row with payload 222; a row that already
     * shows 8, or no match, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val data = adapter.dataList
        if (data.isNullOrEmpty()) return
        var index = -1
        for ((pos, model) in data.withIndex()) {
            if (model.id == event.id && model.vid == event.vid) {
                index = pos
                break
            }
        }
        if (index != -1 && data[index].praiseCount != event.praiseCount) {
            data[index].praiseCount = event.praiseCount
            data[index].hasPraise = event.hasPraise
            adapter.notifyItemChanged(index, 222)
        }
    }

    /**
     * Runs for each new view. rootBinding must be set first, because the refresh listener, the
     * helper setup and the item binder read it. The helper is then initialized, given a new
     * ListPlayHelper, configured and attached to lessonListRv, so the item layout and binder are
     * in place when the list is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSameIndustrySearchResultBinding.bind(view)
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            // With no earlier search there is nothing to repeat, so no request is sent.
            if (searchText.isNotEmpty()) {
                beginSearch(searchText)
            }
        }
        lessonListPlayAdapterHelper.init()
        val listPlayHelper = ListPlayHelper()
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        // Resolves a numeric course type, then opens a screen. The order is: lift label gives the
        // lift value; a label of digits only is parsed, so "7" gives 7; otherwise source 0 uses
        // the teacher lookup, source 1 the label lookup, and any other source keeps courseTypeId.
        // Lift courses open the full page with method 0, source 5 opens it with method 12 and the
        // search text, and everything else opens the lesson video list with the resolved type and
        // stageId.
        lessonListPlayAdapterHelper.setItemClickCallback setItemDetailCallback@{ position, model ->
            if (model == null) return@setItemDetailCallback
            val source = model.source
            val courseTypeKey = model.courseType ?: ""//拿到课程类型label
            var courseType = model.courseTypeId //拿到课程类型id
            if (CourseType.CREATOR.isLift(courseTypeKey)) {
                courseType = with(StaticDataObtain) {
                    getLiftCourseValue()
                }
            } else if (courseTypeKey.isNotEmpty() && TextUtils.isDigitsOnly(courseTypeKey)) {
                courseType = courseTypeKey.toInt()
            } else {
                courseType = when (source) {
                    0 -> (StaticDataObtainWithTeacher.getCourseTypeId(courseTypeKey))
                    1 -> (StaticDataObtain.getCourseTypeValueByLabel(courseTypeKey))
                    else -> courseType
                }
            }
            when {
                StaticDataObtain.isLiftCourseType(courseTypeKey) -> {
                    val b = Bundle()
                    // courseTypeId is filled in only when it is 0, so a type already on the model
                    // is kept.
                    if (model.courseTypeId == 0) model.courseTypeId = courseType
                    b.putParcelable("LessonContentModel", model)
                    // The row may be scrolled off screen, in which case no holder is found and the
                    // full page starts from the beginning. Otherwise a position above 0 is passed
                    // as "seekOnStart" so playback continues where the list player was.
                    val eh =
                        rootBinding.lessonListRv.findViewHolderForAdapterPosition(position)
                    eh?.let {
                        val player = lessonListPlayAdapterHelper.findPlayer(it as ViewHolder)
                        val curPosition = player?.currentPosition ?: 0L
                        if (curPosition > 0) {
                            b.putLong("seekOnStart", curPosition)
                        }
                    }

                    val animation =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity()
                        ).toBundle()
                    startActivity(
                        VideoFullPageActivity.createIntent(
                            VideoFullRequestVideoListMethod(0),
                            requireContext(),
                            model
                        ).putExtras(b), animation
                    )
                }
                source == 5 -> {
                    val animation =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity()
                        ).toBundle()
                    startActivity(
                        VideoFullPageActivity.createIntent(
                            VideoFullRequestVideoListMethod(12),
                            requireContext(),
                            model
                        ).apply {
                            putExtra("searchWord", searchText)
                        }, animation
                    )
                }
                else -> {
                    ObtainVideoListByLessonIdActivity.Instance.start(
                        requireActivity(), courseType, model.stageId, model
                    )
                }
            }
        }
    }

    /**
     * Sets up the floating-operations popup for this list and releases it when the fragment's
     * lifecycle reaches destroy. It chooses the item layout by searchType, enables full screen,
     * creates the price helper, and installs the binder used for every row.
     */
    private fun onConfigLessonListPlayAdapterHelper() {
        val helper = VideoCommonFloatingOprHelper(requireContext())
        helper.initPopup(this)
        helper.setLessonAdapterHelper(lessonListPlayAdapterHelper)
        helper.setRecyclerView(rootBinding.lessonListRv)

        // The observer is added on each view creation, so each popup helper built here is released
        // when the fragment is destroyed.
        lifecycle.addObserver(OnDestroyLifeObserver {
            helper.release()
        })

        if (searchType == 5) {
            lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.recyclerview_item_slight_flows)
        } else {
            lessonListPlayAdapterHelper.setItemLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        }
        lessonListPlayAdapterHelper.setFullScreenEnabled(true)
        industryInfoUiHelper = IndustryInfoUiHelper(resources).apply {
            setTextSize(12f)
        }
        // Rows with no holder view or no model are skipped. For searchType 5 the full slight-flows
        // bind runs first, and the listeners set after it replace the ones it set on
        // userInfoLayout and moreOprBtn. Other types bind the standard play layout, where only the
        // detail region and the more button get listeners.
        lessonListPlayAdapterHelper.setOnBindItem setItemBinder@{ holder, model, _ ->
            val itemView = holder?.itemView ?: return@setItemBinder
            model ?: return@setItemBinder
            if (searchType == 5) {
                val binding = RecyclerviewItemSlightFlowsBinding.bind(itemView)
                onBindSlightFlowsUI(binding, holder, model)
                // Opens the user screen on the UI thread and only while the activity is alive, so
                // a tap that arrives while the screen is closing starts nothing.
                binding.userInfoLayout.setOnClickListener {
                    val b = bundleOf("LessonContentModel" to model)
                    ThreadUtils2.runOnUiThread {
                        if (isActivityAlive()) {
                            ActivityNavigator.start(activity!!, ClickSeeUserVideoDetailActivity::class.java, b, true)
                        }
                    }
                }
                // The more button of every row opens the same popup helper, anchored to the tapped
                // view.
                binding.moreOprBtn.setOnClickListener {
                    helper.showPopup(it)
                }
            } else {
                val binding = ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
                binding.teachDetailRegion.setOnClickListener {
                    val b = bundleOf("LessonContentModel" to model)
                    ThreadUtils2.runOnUiThread {
                        if (isActivityAlive()) {
                            ActivityNavigator.start(activity!!, ClickSeeUserVideoDetailActivity::class.java, b, true)
                        }
                    }
                }
                binding.moreOprBtn.setOnClickListener {
                    helper.showPopup(it)
                }
            }
        }
    }
}
