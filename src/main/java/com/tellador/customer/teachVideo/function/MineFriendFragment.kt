/*
 * Builds a friends screen with up to two pending friend requests, up to two "may know"
 * suggestions, a tab area that hosts the friend list or the groups, and a letter index bar kept in
 * step with how far the app bar has collapsed. loadHttpData fetches the suggestions and the friend
 * list. The friend-list result is posted to friendListLiveData, which this fragment observes to
 * fill the request rows and which the friend-list tab also receives. Swipe-to-refresh, EventBus
 * events, un-hiding, login and RESULT_OK from the request screens all call loadHttpData again.
 * loadDisposable tracks only the friend-list call. onViewCreated must bind rootBinding before
 * anything else, and it defers the letter bar and the first load until the fragment is resumed.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.doOnAttach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.databinding.FragmentMyFriendBinding
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendRequestBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.teachVideo.chat.FriendSearchViewModel
import com.tellador.customer.teachVideo.chat.GroupFragment
import com.tellador.customer.teachVideo.chat.LoadFriendViewModel
import com.tellador.customer.teachVideo.chat.SmContactFragment
import com.tellador.customer.teachVideo.chat.StickyFriendsListFragment
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addInsetsConsumer
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.max

/**
 * When showTopToolbarLayout is false the toolbar is hidden and no search or refresh buttons are
 * added; otherwise both are added to it.
 */
class MineFriendFragment(private val showTopToolbarLayout: Boolean = true) :
    Fragment(R.layout.fragment_my_friend) {
    /**
     * Handle of the in-flight friend-list request only; the may-know request is not tracked.
     * Un-hiding and login reload only when this is null or disposed; hiding, destroy, refresh and
     * FlushFriendListEvent dispose it.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Lateinit and set in initAppFriendsUI, so the LiveData observer checks isInitialized before
     * submitting to it.
     */
    internal lateinit var applyFriendAdapterHelper: RecyclerViewAdapterHelper<FriendContent>
    private lateinit var willKnowFriendHelper: RecyclerViewAdapterHelper<FriendContent>
    /**
     * Measured after layout by a posted task, and 0 until then; offsets run from 0 (expanded) to
     * -appBarScrollRange (fully collapsed).
     */
    private var appBarScrollRange = 0
    /**
     * Filled lazily by ensureFriendsListFragment, and only when the container currently holds the
     * friend-list tab.
     */
    internal var friendsListFragment: StickyFriendsListFragment? = null
    internal lateinit var rootBinding: FragmentMyFriendBinding
        private set

    /**
     * Shared by both lists: rows match by id, and only hasAdd and reviewStatus count as changed
     * content, so a new nickname or avatar with the same id and states does not rebind the row.
     */
    private val itemCallback = object : DiffUtil.ItemCallback<FriendContent>() {
        override fun areItemsTheSame(oldItem: FriendContent, newItem: FriendContent): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: FriendContent, newItem: FriendContent): Boolean =
            oldItem.hasAdd == newItem.hasAdd && oldItem.reviewStatus == newItem.reviewStatus
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share its loaded friend list
     * and refresh flag.
     */
    private val friendSearchViewModel by activityViewModels<FriendSearchViewModel>()

    /**
     * Last app bar offset handled by onAppBarOffsetChanged; repeated offsets are dropped, and
     * scrollToLetter reads it to judge how far the bar is collapsed.
     */
    private var lastOffset = -1

    /**
     * Full request list from the last friend-list result; the row list shows at most two, and the
     * all-requests screen gets a copy of this.
     */
    private val applyFriends by lazy {
        ArrayList<FriendContent>()
    }
    private val mayKnowFriends by lazy {
        ArrayList<FriendContent>()
    }
    /**
     * Written with postValue from loadHttpData, observed in observeDataChanged, and handed to the
     * friend-list tab, so one result feeds both.
     */
    private val friendListLiveData by lazy {
        MutableLiveData<MineFriendListResult>()
    }

    /*
    数据改变了
     */
    private fun observeDataChanged() {
        // Scoped to this fragment; whenever it reports that the friend list changed, both lists
        // are fetched again.
        val loadFriendViewModel by viewModels<LoadFriendViewModel>()
        loadFriendViewModel.setOnFriendListChanged {
            loadHttpData()
        }

        // Bound to the view lifecycle, so results posted while the view is gone are delivered once
        // a new view observes.
        this.friendListLiveData.observe(viewLifecycleOwner) {
            this.applyFriends.clear()
            if (!it.applyFriends.isNullOrEmpty()) {
                this.applyFriends.addAll(it.applyFriends!!)
            }
            // A copy is submitted so that the next clear() of applyFriends cannot change the list
            // the adapter holds; with 5 requests only items 0 and 1 are shown.
            val applyFriends = this.applyFriends.toList()
            if (::applyFriendAdapterHelper.isInitialized) {
                if (applyFriends.size > 2) {
                    applyFriendAdapterHelper.submitList(applyFriends.subList(0, 2))
                } else {
                    applyFriendAdapterHelper.submitList(applyFriends)
                }
            }
            // The dot shows when any request has reviewStatus 1, the state in which the agree
            // button acts; 2 is shown as already agreed.
            rootBinding.friendReqDots.visibility = if (this.applyFriends.any { f ->
                    f.reviewStatus == 1
                }) View.VISIBLE else View.GONE
            // Ends the pull-to-refresh spinner on success; the error path in loadHttpData ends it
            // on failure.
            rootBinding.swipeRefreshLayout.isRefreshing = false
            rootBinding.friendRequestsRv.isVisible = applyFriends.isNotEmpty()
            rootBinding.requestFriendsLayout.isGone = applyFriends.isEmpty()
        }
    }

    private fun initAppFriendsUI() {
        applyFriendAdapterHelper = RecyclerViewAdapterHelper<FriendContent>().apply {
            onItemClickListener = { _, _ ->

            }
        }
        // Every bind sets both button states, so a recycled row never keeps the label of another
        // request.
        applyFriendAdapterHelper.itemBindListener = setOnBindView@{ holder, t ->
            t ?: return@setOnBindView
            RecyclerviewItemLayoutFriendRequestBinding.bind(holder.itemView).apply {
                if (t.reviewStatus == 2) {
                    agreeBtn.text = DensityUtils.getString(R.string.has_agree)
                    agreeBtn.isSelected = true
                } else {
                    agreeBtn.text = DensityUtils.getString(R.string.agree)
                    agreeBtn.isSelected = false
                }
                agreeBtn.setOnClickListener {
                    // Agree acts only on pending requests (status 1); on success the button flips
                    // at once and both lists reload.
                    if (t.reviewStatus == 1)
                        VideoSameIndustryModel.agreeAddFriend(it.context, t.id, {
                            agreeBtn.text = DensityUtils.getString(R.string.has_agree)
                            agreeBtn.isSelected = true
                            loadHttpData()
                        }, ToastUtils::showShort)
                }
                // Delete is offered for any status and reloads both lists on success.
                deleteReqBtn.setOnClickListener {
                    VideoSameIndustryModel.addFriendRequestDelete(it.context, t.id, {
                        loadHttpData()
                    }, ToastUtils::showShort)
                }
                reqNameText.text = t.nickname
                // updateTime counts only when positive; e.g. createTime 1000 with updateTime 0
                // uses 1000, and with updateTime 900 max still gives 1000.
                val time =
                    if (t.updateTime > 0L) max(t.updateTime, t.createTime) else t.createTime
                ViewDataBinder.bind(timeText, CountTimeFormatter.formatTimeAgo(time))
                ViewDataBinder.bind(reqUserImg, t.avatarUrl)
            }
        }
        applyFriendAdapterHelper.attachRecyclerView(
            requireContext(),
            R.layout.recyclerview_item_layout_friend_request,
            rootBinding.friendRequestsRv
        )
        applyFriendAdapterHelper.setDiffCallback(itemCallback)
        applyFriendAdapterHelper.addPaddedFlexibleDivider(
            0.5f, 72.5f, 15f, Color.parseColor("#FFEEEEEE"), false
        )
    }

    /**
     * Sets up the suggestion rows and the "see all" screen; the result launcher is registered here
     * because this runs from onViewCreated, before the fragment is started.
     */
    private fun initMayKnowFriendsUI() {
        val getKnowFriendAddRequests =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    loadHttpData()
                }
            }

        // The title forwards to the "see all" click, so both follow the same rule.
        rootBinding.mayBeKnowTitle.setOnClickListener {
            rootBinding.seeAllMayKnowTv.performClick()
        }
        rootBinding.seeAllMayKnowTv.setOnClickListener {
            // Opens only when rows are shown, and passes the full suggestion list, not just the
            // two visible rows, as an ArrayList in the extras.
            if (willKnowFriendHelper.hasData()) {
                val friendReqList = ArrayList(mayKnowFriends)
                val bundle = bundleOf("friendReqList" to friendReqList)
                val intent = Intent(requireContext(), WillKnowFriendsActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                getKnowFriendAddRequests.launch(intent)
            }
        }

        willKnowFriendHelper = RecyclerViewAdapterHelper<FriendContent>().apply {
            onItemClickListener = { _, _ ->

            }
        }

        willKnowFriendHelper.itemBindListener = setOnBindView@{ holder, t ->
            t ?: return@setOnBindView
            RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView).apply {

                // Only the has-request state gets the cancel label and selected look; every other
                // hasAdd value shows the add label.
                if (t.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
                    knAgreeBtn.text = DensityUtils.getString(R.string.cancel_add_request)
                    knAgreeBtn.isSelected = true
                } else {
                    knAgreeBtn.text = DensityUtils.getString(R.string.add_friend)
                    knAgreeBtn.isSelected = false
                }

                knAgreeBtn.setOnClickListener {
                    // The row is read from the adapter at click time by bindingAdapterPosition, so
                    // the current list decides; the click is ignored when no row is found there.
                    val model = willKnowFriendHelper.getAdapter()
                        ?.getItem(holder.bindingAdapterPosition)
                        ?: return@setOnClickListener
                    val outId = model.outId
                    // Not added sends a request, has-request cancels it, and any other state does
                    // nothing on click.
                    if (model.hasAdd == IndustryVideoTypeConstants.isAddStateNo) {
                        VideoSameIndustryModel.requestAddFriend(
                            requireContext(),
                            outId,
                            AddFriendCompletedHandler(this@MineFriendFragment),
                            ToastUtils::showShort
                        )
                    } else if (model.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
                        VideoSameIndustryModel.cancelFriendRequest(
                            requireContext(),
                            outId,
                            AddFriendCompletedHandler(this@MineFriendFragment),
                            ToastUtils::showShort
                        )
                    }
                }

                // Builds a lesson model from the suggestion, with hasAdd and userId taken from it
                // and source set to -1, and opens that user's video page.
                knReqUserImg.setOnClickListener {
                    val model = t.toLessonContentModel().apply {
                        hasAdd = t.hasAdd
                        userId = t.outId
                        source = -1
                    }
                    val b = bundleOf(
                        "LessonContentModel" to model
                    )
                    // Posted and checked with isActivityAlive, so a click that lands after the
                    // activity has gone does not start the page.
                    ThreadUtils2.post {
                        if (this@MineFriendFragment.isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                b,
                                true
                            )
                        }
                    }
                }

                knReqNameText.text = t.nickname
                ViewDataBinder.bind(
                    knInfoText,
                    DensityUtils.formatString(R.string.commone_friends_format, t.count.toString())
                )
                ViewDataBinder.bind(
                    knReqUserImg,
                    ViewDataBinder.obtainRoundTag(AppEt.scaleFloat(6f), t.avatarUrl)
                )
            }
        }

        willKnowFriendHelper.attachRecyclerView(
            requireContext(),
            R.layout.recyclerview_item_layout_friend_will_know,
            rootBinding.willKnowFriendRv
        )
        // An AsyncListDiffer with the shared itemCallback is set for this list; the request list
        // uses setDiffCallback instead.
        willKnowFriendHelper.setListDiffer(
            AsyncListDiffer(willKnowFriendHelper.getAdapter() as RecyclerView.Adapter<*>, itemCallback)
        )

        willKnowFriendHelper.addFlexibleDivider(
            1f, 15f, Color.parseColor("#FFE5E5E5"), false
        )
    }

    /**
     * Fetches suggestions, sorts them in place by hasAdd ascending, keeps the full list and shows
     * the first two.
     */
    private fun loadMayKnowFriendData() {
        VideoSameIndustryModel.mayKnowFriendList(
            requireContext(),
            {
                it.sortBy { f -> f.hasAdd }
                mayKnowFriends.clear()
                mayKnowFriends.addAll(it)
                // e.g. 3 suggestions show 2 rows with both the title and "see all" visible; 2 show
                // only the title; 0 hide both.
                val size = it.size
                if (size > 2) {
                    willKnowFriendHelper.submitList(it.subList(0, 2))
                } else {
                    willKnowFriendHelper.submitList(it)
                }
                rootBinding.mayBeKnowTitle.isVisible = size > 0
                rootBinding.seeAllMayKnowTv.isVisible = size > 2
            },
            ToastUtils::showShort
        )
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    internal fun loadHttpData() {
        loadMayKnowFriendData()
        loadDisposable = VideoSameIndustryModel.obtainMyFriendList(
            requireContext(),
            {
                // The letter panel shows only when the result has at least one friend.
                rootBinding.letterRightPanel.isVisible =
                    !it.friendList.isNullOrEmpty()
                this.friendListLiveData.postValue(it)
            },
            {
                ToastUtils.showShort(it)
                rootBinding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }


    /**
     * Registered for the fragment's whole lifetime, not its view's, and unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        RxDisposeHelper.disposeQuietly(loadDisposable)
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onFriendListEvent(event: FlushFriendListEvent) {
        RxDisposeHelper.disposeQuietly(loadDisposable)
        loadHttpData()
    }

    /**
     * Showing again reloads only when no friend-list call is running; hiding cancels the running
     * call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 重新显示时
            if (loadDisposable == null || loadDisposable!!.isDisposed) {
                loadHttpData()
            }
        } else {
            RxDisposeHelper.disposeQuietly(loadDisposable)
        }
    }

    /**
     * Above full collapse the first index item ("⬆") is selected; at full collapse it is cleared
     * and the bar follows the friend list's current letter.
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        if (lastOffset == verticalOffset) {
            return
        }
        lastOffset = verticalOffset
        // e.g. range 300: offset -120 is above -300, so "⬆" is selected; -300 takes the else
        // branch. While the range is still 0, even offset 0 takes the else branch.
        if (verticalOffset > -appBarScrollRange) {
            // AppBar 未完全折叠
            val oldPosition = selectedLetterPosition
            if (oldPosition > 0) {
                setLetterSelected(oldPosition, false)
            }
            setLetterSelected(0, true)
        } else {
            if (selectedLetterPosition == 0) {
                setLetterSelected(0, false)
            }
            ensureFriendsListFragment()
            val letter = friendsListFragment?.currentLetter()
            if (letter != null) {
                scrollToLetter(letter)
            }
        }
    }

    /**
     * Child tags are this prefix plus the tab index, e.g. "friendChildFm#0" for the friend list.
     */
    private val childFragmentTagPrefix = "friendChildFm#"

    /**
     * Index of the checked letter in the index bar, or -1 when none is checked.
     */
    internal var selectedLetterPosition = -1

    /**
     * Tab 0 gets the friend-list fragment sharing friendListLiveData; any other index gets a
     * GroupFragment.
     */
    private fun createTabFragment(pos: Int): Fragment {
        return if (pos == 0) StickyFriendsListFragment(friendListLiveData) else GroupFragment()
    }

    /**
     * Hides every other tab by tag, shows the one at pos if it exists, or else adds a new one
     * through FragmentUtils.add, outside this transaction.
     */
    private fun showTabFragment(pos: Int) {
        if (pos < 0 || pos > tabTitles.size) {
            return
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        for (i in tabTitles.indices) {
            if (i != pos) {
                FragmentUtils.findFragment(fm, "$childFragmentTagPrefix$i")?.let { frg ->
                    transaction.hide(frg)
                }
            }
        }
        val showingTag = "$childFragmentTagPrefix$pos"
        val showingFragment = FragmentUtils.findFragment(fm, showingTag)
        if (showingFragment != null) {
            transaction.show(showingFragment)
        } else {
            FragmentUtils.add(
                fm,
                createTabFragment(pos),
                R.id.container,
                showingTag, false
            )
        }
        // Committed only when a hide or show was queued, and with state loss allowed.
        if (!transaction.isEmpty)
            transaction.commitAllowingStateLoss()
    }

    /**
     * 从字母检索栏选择的字母
     * @param position 字母在检索栏中的位置
     */
    private fun onLetterSelected(position: Int) {
        @Suppress("UNCHECKED_CAST")
        val data = (rootBinding.letterSearchRv.adapter as ListSimpleAdapter<String>)
            .getItem(position) as String
        // The preview box shows the chosen letter. When the friend list accepts it, the app bar
        // expands only for "⬆" and collapses for a letter; when it does not, only "⬆" still
        // expands the bar.
        rootBinding.selectLetterTv.text = data
        ensureFriendsListFragment()
        friendsListFragment?.apply {
            if (selectLetter(data)) {
                rootBinding.friendAppbarLayout.setExpanded(position == 0, false)
            } else if (position == 0) {
                rootBinding.friendAppbarLayout.setExpanded(true, false)
            }
        }
    }

    /**
     * 设置字母检索栏中某一项的选中状态
     */
    internal fun setLetterSelected(position: Int, checked: Boolean) {
        if (position < 0) {
            return
        }
        // The checked flag is always set, but the row is only redrawn, with payload 111, when the
        // tracked selection actually changes.
        val adapter = rootBinding.letterSearchRv.adapter as ListSimpleAdapter<*>
        adapter.setItemChecked(position, checked)
        var needRefresh = false
        // Unchecking redraws only the tracked position and then resets tracking to -1; checking
        // redraws only a position that is not already tracked.
        if (!checked && selectedLetterPosition == position) {
            needRefresh = true
            selectedLetterPosition = -1
            adapter.notifyItemChanged(position, 111)
        }
        if (checked && selectedLetterPosition != position) {
            needRefresh = true
            adapter.notifyItemChanged(position, 111)
            selectedLetterPosition = position
        }
        // When nothing was redrawn but adapter updates are still pending, a layout is requested so
        // they get applied.
        if (!needRefresh && rootBinding.letterSearchRv.hasPendingAdapterUpdates()
            && (!rootBinding.letterSearchRv.isInLayout || !rootBinding.letterSearchRv.isComputingLayout)
        ) {
            rootBinding.letterSearchRv.requestLayout()
        }
    }

    /**
     * Hit-tests the touch point; a point between rows finds no child and does nothing. The old
     * letter is cleared before the new one is applied and checked.
     */
    internal fun selectLetterAt(v: RecyclerView, x: Float, y: Float) {
        val childView = v.findChildViewUnder(x, y) ?: return
        val viewHolder = v.findContainingViewHolder(childView) ?: return
        if (selectedLetterPosition >= 0 && selectedLetterPosition != viewHolder.bindingAdapterPosition) {
            setLetterSelected(selectedLetterPosition, false)
        }
        onLetterSelected(viewHolder.bindingAdapterPosition)
        setLetterSelected(viewHolder.bindingAdapterPosition, true)
    }

    private fun initLetterSearchLayout() {
        rootBinding.selectLetterTv.background = DrawableFactory.createRoundedShape(
            Color.parseColor("#FFCBCBCB"),
            8f
        )
        // Adapter for the index bar; the item and payload binders set below draw the badge and its
        // selected state.
        val adapter = ListSimpleAdapter<String>(this, R.layout.layout_letter_search)
        // Each letter is a round badge that turns red while selected; payload 111 only updates
        // the selection.
        adapter.createCallback = LetterBackgroundBinder
        val letterItemBinder = LetterItemBinder(adapter)
        adapter.bindCallback = { vh, item, _ ->
            vh?.let { letterItemBinder(it, item) }
        }
        adapter.payloadBindCallback = LetterSelectionUpdater(adapter)
        rootBinding.letterSearchRv.adapter = adapter
        var lastSelectX = 0f
        var lastSelectY = 0f
        rootBinding.letterSearchRv.addOnItemTouchListener(object :
            RecyclerView.SimpleOnItemTouchListener() {
            // Returning true routes every gesture to onTouchEvent below, so the bar does not
            // scroll and a drag selects letters.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.action) {
                    MotionEvent.ACTION_UP -> {
                        lastSelectX = 0f
                        lastSelectY = 0f
                    }
                    // A press selects at once and sets the reference point for later moves.
                    MotionEvent.ACTION_DOWN -> {
                        lastSelectX = e.x
                        lastSelectY = e.y
                        selectLetterAt(rv, lastSelectX, lastSelectY)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A move reselects only after travelling a third of the preview box's
                        // width or height since the last point, e.g. a 90px-wide box needs 30px
                        // sideways. The last point is updated only on a reselect, so slow drags
                        // add up until they cover a third.
                        if (abs(lastSelectX - e.x) >= (rootBinding.selectLetterTv.width / 3f)
                            || abs(lastSelectY - e.y) >= (rootBinding.selectLetterTv.height / 3f)
                        ) {
                            selectLetterAt(rv, e.x, e.y)
                            lastSelectX = e.x
                            lastSelectY = e.y
                        }
                    }
                }
            }
        })
        // 28 entries: "⬆" at 0, A–Z at 1–26 and "#" at 27, so position 0 always means "⬆".
        val datas = mutableListOf<String>()
        for (i in 0 until 26) {
            datas.add(('A' + i).toString())
        }
        datas.add(0, "⬆")
        datas.add("#")
        adapter.setData(datas)
        // Posted so the first selection runs after the adapter has been attached.
        rootBinding.letterSearchRv.post {
            val position = 0
            setLetterSelected(position, true)
        }
    }

    /**
     * Does nothing without a view; loads the shared friend list once, then always flags it for
     * refresh.
     */
    internal fun refreshFriendSearch() {
        if (view == null) {
            return
        }
        if (!friendSearchViewModel.isFriendListLoaded()) {
            // 如果所有朋友列表未初始化
            friendSearchViewModel.loadFriendList(requireActivity())
        }
        friendSearchViewModel.setShouldRefresh(true)
    }

    /**
     * Caches the friend-list tab only when it is the fragment found in the container; a group tab
     * leaves the field null.
     */
    private fun ensureFriendsListFragment() {
        if (friendsListFragment == null) {
            val currentTabFragment = childFragmentManager.findFragmentById(R.id.container)
            if (currentTabFragment is StickyFriendsListFragment) {
                friendsListFragment = currentTabFragment
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, because every step below and every callback reads rootBinding.
        rootBinding = FragmentMyFriendBinding.bind(view)
        if (showTopToolbarLayout) {
            // Pushes the toolbar below the top inset.
            addInsetsConsumer(this) { inset ->
                ViewUtil.setTopMargin(rootBinding.toolbarIn.root, inset.top)
            }
            val viewHelper = TeachVideoViewHelper()
            val root = rootBinding.toolbarIn.root
            // The search icon opens the search screen with searchType 4.
            viewHelper.addSearchIcon(root) {
                startActivity(Intent(requireContext(), SameIndustrySearchActivity::class.java).apply {
                    putExtras(bundleOf("searchType" to 4))
                })
            }
            // The extra button is built once the toolbar is attached, using layout params made for
            // it and placed to the start of the seeFriendSearchId view.
            root.doOnAttach {
                val refreshBtn =
                    ImageView(root.context).apply {
                        setBackgroundResource(R.drawable.ripple_bg)
                        DensityUtils.dp2px(15f)
                            .also { padding -> setPadding(padding, 0, padding, 0) }
                        setImageResource(R.mipmap.ic_friend_add_by_phone)
                        layoutParams = DensityUtils.layoutParamsFor(root)
                        (layoutParams as RelativeLayout.LayoutParams).apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                            addRule(RelativeLayout.START_OF, R.id.seeFriendSearchId)
                        }
                    }
                refreshBtn.setOnClickListener {
                    refreshFriendSearch()
                }
                root.addView(refreshBtn)
            }
        } else {
            rootBinding.toolbarIn.root.isVisible = false
        }
        rootBinding.toolbarIn.commonTitle.text = ""
        rootBinding.toolbarIn.commonBackIv.visibility = View.VISIBLE
        rootBinding.toolbarIn.commonBackIv.setOnClickListener {
            // Back is posted instead of being run inside the click.
            ThreadUtils2.post {
                requireActivity().onBackPressed()
            }
        }
        rootBinding.toolbarIn.commonTitle.text = AppEt.getString(R.string.friend)
        rootBinding.mayBeKnowTitle.isVisible = false
        rootBinding.friendReqDots.isVisible = false
        // Zero elevation and no outline provider leave the app bar without a shadow.
        rootBinding.friendAppbarLayout.elevation = 0f
        rootBinding.friendAppbarLayout.outlineProvider = null
        rootBinding.friendAppbarLayout.post {
            rootBinding.friendAppbarLayout.totalScrollRange
        }
        // Read after layout, when totalScrollRange is known; until then the range stays 0.
        rootBinding.friendAppbarLayout.post {
            this.appBarScrollRange = rootBinding.friendAppbarLayout.totalScrollRange
        }
        rootBinding.friendAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        })
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        // A pull starts only while this returns false. It returns true when the friend-list tab
        // reports isScrollTop(), or when the app bar has moved up (top < 0); for the group tab
        // only the app bar decides.
        rootBinding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            val currentTabFragment = childFragmentManager.findFragmentById(R.id.container)
            val isScrollTop =
                if (currentTabFragment is StickyFriendsListFragment) {
                    currentTabFragment.isScrollTop()
                } else {
                    false
                }
            isScrollTop || rootBinding.friendAppbarLayout.top < 0
        }
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            // 如果这里有命令正在执行
            if (loadDisposable != null && !loadDisposable!!.isDisposed) {
                loadDisposable!!.dispose()
            }
            loadHttpData()
        }
        rootBinding.seeContactLayout.setOnClickListener {
            // Without login the contact screen is replaced by the login screen.
            if (!QuickAccessRegistry.isAvailable()) {
                LoginActivity.launch(it.context)
                return@setOnClickListener
            }
            SimpleFragmentActivity.launch(
                view.context,
                DensityUtils.getString(R.string.title_contact_friend),
                SmContactFragment::class.java
            )
        }
        val getFriendAddRequests =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    loadHttpData()
                }
            }
        rootBinding.requestFriendsLayout.setOnClickListener {
            // Opens only when requests exist, passing all of them rather than the two shown rows.
            if (applyFriends.isNotEmpty()) {
                val list = applyFriends.toList()
                val bundle = bundleOf("friendReqList" to list)
                val intent = Intent(requireContext(), FriendAllRequestActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                getFriendAddRequests.launch(intent)
            }
        }
        // Observing comes first so posted results are received, and both adapters are built before
        // any load submits to them.
        observeDataChanged()
        initMayKnowFriendsUI()
        initAppFriendsUI()
        showTabFragment(0)
        // The letter bar and the first load wait until the fragment is resumed, and the load runs
        // only when logged in, the same check that guards the contact button.
        this.lifecycleScope.launchWhenResumed {
            initLetterSearchLayout()
            if (QuickAccessRegistry.isAvailable()) {
                loadHttpData()
            }
        }
    }

    /**
     * Two tabs; showTabFragment takes its bounds from this array.
     */
    private val tabTitles = arrayOf(
        AppEt.getString(R.string.friend),
        AppEt.getString(R.string.group),
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        if (loadDisposable == null || loadDisposable!!.isDisposed) {
            addOnResumeObserver {
                loadHttpData()
            }
        }
    }

    /**
     * Checks the given letter in the index bar. While the app bar is less than half collapsed, any
     * found letter maps to "⬆".
     */
    fun scrollToLetter(letter: String) {
        @Suppress("UNCHECKED_CAST")
        val adapter = (rootBinding.letterSearchRv.adapter as ListSimpleAdapter<String>)
        var position = adapter.dataList.indexOf(letter)
        // e.g. range 300 gives a threshold of -150: lastOffset -100 forces position 0, while -200
        // keeps the letter's own index.
        if (lastOffset > -appBarScrollRange / 2) {
            if (position > 0) {
                position = 0
            }
        }
        // An unknown letter (-1) changes nothing; otherwise the old selection is cleared first,
        // which setLetterSelected ignores when it is -1.
        if (position != -1) {
            if (position != selectedLetterPosition) {
                setLetterSelected(selectedLetterPosition, false)
            }
            setLetterSelected(position, true)
        }
    }
}
