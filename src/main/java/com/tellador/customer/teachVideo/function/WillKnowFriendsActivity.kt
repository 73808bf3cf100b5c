/*
 * Shows a list of people the user may know in a RecyclerView whose rows are diffed by an
 * AsyncListDiffer. onCreate seeds the list with any FriendContent list passed in the intent and
 * wires the full-bind and partial-bind row listeners. onResume and pull-to-refresh reload the list
 * through VideoSameIndustryModel, with one request in flight at a time. Row clicks send or cancel
 * a friend request, remove a suggestion, open the user's video page or start a private chat. A
 * completed add or cancel call sets a flag that makes back navigation return RESULT_OK.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.ActivityWillKnowFriendRequestsBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendMayKnowOprBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult.FriendContent
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.enhance.AppEt.scaleFloat
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Conversation

/**
 * 可能认识的人
 */
class WillKnowFriendsActivity : BaseLifeCycleActivity(R.layout.activity_will_know_friend_requests) {

    /**
     * Set to true by the add and cancel success callbacks and never reset. onBackPressed reads it
     * to decide whether to report RESULT_OK.
     */
    private var friendChanged: Boolean = false
    /**
     * Bound from the content root on first access, which happens in onCreate after super.onCreate.
     */
    private val rootBinding: ActivityWillKnowFriendRequestsBinding by lazy {
        ActivityWillKnowFriendRequestsBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * Assigned in onCreate. The load callbacks and the click handlers all go through it, so none
     * of them may run before onCreate.
     */
    private lateinit var adapterHelper: RecyclerViewAdapterHelper<FriendContent>

    /**
     * Allows one request at a time. If the previous Disposable is still live, the call only clears
     * the spinner and returns. For example, a pull right after onResume stops the spinner without
     * sending a second request. Otherwise it shows the spinner and stores the new Disposable, and
     * both callbacks hide the spinner again.
     */
    private fun loadMayKnowFriendList() {
        val thisCall = loadDisposable
        if (null != thisCall && !thisCall.isDisposed) {
            rootBinding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // A pull gesture has already turned refreshing on, but calls from onResume and from the
        // click callbacks have not.
        if (!rootBinding.swipeRefreshLayout.isRefreshing) {
            rootBinding.swipeRefreshLayout.isRefreshing = true
        }
        // On success the whole list is replaced through the differ, so unchanged rows are kept and
        // changed rows are rebound according to itemCallback.
        loadDisposable = VideoSameIndustryModel.mayKnowFriendList(
            this, consumer = {
                rootBinding.swipeRefreshLayout.isRefreshing = false
                adapterHelper.submitList(it)
            }, failed = {
                ToastUtils.showShort(it)
                rootBinding.swipeRefreshLayout.isRefreshing = false
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first. A list seeded from the intent in onCreate is
        // therefore replaced once this request returns.
        loadMayKnowFriendList()
    }

    /**
     * Read only by loadMayKnowFriendList, which skips a new load while this one is not disposed.
     */
    private var loadDisposable: Disposable? = null

    /**
     * A row keeps its identity by id, and its content counts as unchanged when the old and new
     * items are equal (==).
     */
    private val itemCallback = object : DiffUtil.ItemCallback<FriendContent>() {
        override fun areItemsTheSame(oldItem: FriendContent, newItem: FriendContent): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FriendContent, newItem: FriendContent): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: FriendContent,
            newItem: FriendContent
        ): Any? {
            // A non-null payload marks a changed row for a partial rebind instead of a full one,
            // and is used only when nothing but the button state may differ. Other changes and ids
            // of zero or below get the default payload, which is null.
            return if (oldItem.id > 0 && oldItem.id == newItem.id &&
                oldItem.outId == newItem.outId && oldItem.userId == newItem.userId &&
                oldItem.nickname == newItem.nickname && oldItem.count == newItem.count &&
                oldItem.avatarUrl == newItem.avatarUrl && oldItem.reviewStatus == newItem.reviewStatus
            ) {
                // itemPayloadListener ignores the payload object, so only its being non-null
                // matters. For example, id 5 with only hasAdd changed gets this payload, while a
                // changed nickname gets null and a full rebind.
                111
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    //传入的朋友请求列表,用于数据压入
    private val pendingFriendRequests:ArrayList<FriendContent> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, getString(R.string.may_know))
        // The optional "friendReqList" extra is staged here and submitted once the adapter exists.
        intent.getParcelableArrayListExtra<FriendContent>("friendReqList")?.let {
            if(it.isNotEmpty()){
                pendingFriendRequests.addAll(it)
            }
        }
        //设置刷新
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            loadMayKnowFriendList()
        }
        adapterHelper = RecyclerViewAdapterHelper<FriendContent>().apply {
            // On Marshmallow or later, both buttons get a transparent ripple foreground with 5dp
            // corners. createBgFunc is invoked once per button, so each button gets its own
            // drawable.
            viewHolderPositionListener = { holder, _ ->
                if (ViewUtil.isMarshmallowOrLater()) {
                    val binding =
                        RecyclerviewItemLayoutFriendMayKnowOprBinding.bind(holder.itemView)
                    val createBgFunc = {
                        DrawableFactory.createRipple(
                            DensityUtils.getColor(R.color.gray_33),
                            ColorDrawable(Color.TRANSPARENT)
                        ) { dr ->
                            dr.cornerRadius = DensityUtils.dpToPx(5f).toFloat()
                        }
                    }
                    binding.knAgreeBtn.foreground = createBgFunc()
                    binding.knDeleteReqBtn.foreground = createBgFunc()
                }
            }
            // Read once when the adapter is set up and captured by both bind listeners.
            val myUserId = PersistKeys.getUserId()
            // Handles a partial rebind, which updates only the button text and selected state
            // using the same rule as the full bind. The user's own row with reviewStatus 2 or more
            // wins over hasAdd. For example, userId equal to myUserId, reviewStatus 3 and hasAdd
            // isAddStateNo gives user_is_add_friend, selected. If no branch matches, the button
            // keeps its earlier state.
            itemPayloadListener = setItemPayloadListener@{ holder, t, _, _ ->
                if (null == holder || null == t) {
                    return@setItemPayloadListener
                }
                val binding =
                    RecyclerviewItemLayoutFriendMayKnowOprBinding.bind(holder.itemView)
                if(t.userId==myUserId&&(t.reviewStatus>=2)){
                    binding.knAgreeBtn.text = getStringOf(R.string.user_is_add_friend)
                    binding.knAgreeBtn.isSelected = true
                }else if(t.hasAdd==IndustryVideoTypeConstants.isAddStateNo){
                    binding.knAgreeBtn.text = getStringOf(R.string.add_friend)
                    binding.knAgreeBtn.isSelected = false
                }else if(t.hasAdd==IndustryVideoTypeConstants.isAddStateHasRequest){
                    binding.knAgreeBtn.text = getStringOf(R.string.cancel_add_request)
                    binding.knAgreeBtn.isSelected = true
                }
            }
            // Click listeners are replaced on every bind and capture t as bound. onAddFriendClick
            // and onAvatarClick re-read the item by position instead.
            itemBindListener = setItemBindListener@{ holder, t ->
                t ?: return@setItemBindListener
                val binding =
                    RecyclerviewItemLayoutFriendMayKnowOprBinding.bind(holder.itemView)
                //如果是自己则显示已加朋友,否则显示正常的 hasAdd
                if(t.userId==myUserId&&(t.reviewStatus>=2)){
                    binding.knAgreeBtn.text = getResString(R.string.user_is_add_friend)
                    binding.knAgreeBtn.isSelected = true
                }else if(t.hasAdd==IndustryVideoTypeConstants.isAddStateNo){
                    binding.knAgreeBtn.text = getStringOf(R.string.add_friend)
                    binding.knAgreeBtn.isSelected = false
                }else if(t.hasAdd==IndustryVideoTypeConstants.isAddStateHasRequest){
                    binding.knAgreeBtn.text = getStringOf(R.string.cancel_add_request)
                    binding.knAgreeBtn.isSelected = true
                }
                binding.knReqNameText.text = t.nickname
                ViewDataBinder.bind(
                    binding.knInfoText, DensityUtils.formatString(
                        R.string.commone_friends_format,
                        t.count.toString()
                    )
                )
                val imgUrl = t.avatarUrl
                // A null or empty avatar URL shows the default head image. Otherwise the image is
                // loaded with 6f-scaled rounded corners.
                if (imgUrl.isNullOrEmpty()) {
                    binding.knReqUserImg.setImageResource(R.mipmap.default_head_img)
                } else {
                    ViewDataBinder.bind(binding.knReqUserImg, ViewDataBinder.obtainRoundTag(scaleFloat(6f), imgUrl))
                }
                binding.knAgreeBtn.setOnClickListener { view ->
                    onAddFriendClick(holder, t, view)
                }
                binding.knDeleteReqBtn.setOnClickListener { view -> onDeleteRequestClick(t, view) }
                binding.knReqUserImg.setOnClickListener { view -> onAvatarClick(holder, view) }
                binding.root.setOnClickListener { view ->
                    onMessageClick(t,view)
                }
            }
            setShowDivider(false)
            attachRecyclerView(
                this@WillKnowFriendsActivity,
                R.layout.recyclerview_item_layout_friend_may_know_opr,
                rootBinding.recyclerView
            )
            // The differ is attached to the helper's adapter, so every submitList is diffed with
            // itemCallback.
            setListDiffer(AsyncListDiffer(getAdapter() as RecyclerView.Adapter<*>, itemCallback))
        }
        //如果有请求列表,且不为空则进行数据压入
        if (pendingFriendRequests.isNotEmpty()) {
            // The list is copied before clear(), so the differ does not receive the same list
            // instance that is emptied on the next line.
            val list = pendingFriendRequests.toList()
            pendingFriendRequests.clear()
            adapterHelper.submitList(list)
        }
    }

    /**
     * Reports RESULT_OK only when an add or cancel call completed on this screen.
     */
    override fun onBackPressed() {
        if(friendChanged){
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    //点击事件
    private fun onAddFriendClick(holder: ViewHolder, t: FriendContent, view: View) {
        // Looks up the current item at the holder's position, so hasAdd reflects the newest list
        // rather than the bound t. A thrown lookup or a null item ends the click with no request.
        // friendId still comes from t.
        val latestItem = try {
            adapterHelper.getAdapter()?.getItem(holder.bindingAdapterPosition)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        } ?: return
        val friendId = t.outId
        if (latestItem.hasAdd == IndustryVideoTypeConstants.isAddStateNo) {
            //添加好友
            VideoSameIndustryModel.requestAddFriend(this, friendId, { reason, _ ->
                friendChanged = true
                // The literal "success" shows the localized toast, any other non-empty reason is
                // shown as is, and an empty reason shows nothing. The list reloads in every case.
                if (reason == "success") {
                    ToastUtils.showShort(R.string.toast_is_add_friend_request)
                } else if (reason.isNotEmpty()) {
                    ToastUtils.showShort(reason)
                }
                loadMayKnowFriendList()
            }, {
                // On failure only the message is shown. The flag stays unchanged and there is no
                // reload.
                ToastUtils.showShort(it)
            })
        } else if (latestItem.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
            //取消添加好友
            VideoSameIndustryModel.cancelFriendRequest(this, friendId, { reason, _ ->
                friendChanged = true
                if (reason == "success") {
                    ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
                } else if (reason.isNotEmpty()) {
                    ToastUtils.showShort(reason)
                }
                loadMayKnowFriendList()
            }, {
                ToastUtils.showShort(it)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any staged requests that were never submitted.
        pendingFriendRequests.clear()
    }

    //点击事件
    private fun onDeleteRequestClick(t: FriendContent, view: View) {
        val friendId = t.outId
        // On success the row is removed locally first, so it disappears before the reload returns.
        VideoSameIndustryModel.removeMayKnowFriendRecord(this, friendId, {
            adapterHelper.removeItem(t)
            loadMayKnowFriendList()
        }, {
            ToastUtils.showShort(it)
        })
    }

    //点击事件
    private fun onAvatarClick(holder: ViewHolder, view: View) {
        // Reads the current item by position, and returns when the lookup gives null.
        val latestItem =
            adapterHelper.getAdapter()?.getItem(holder.bindingAdapterPosition) ?: return
        val lessonContentModel = latestItem.toLessonContentModel()
        lessonContentModel.hasAdd = latestItem.hasAdd
        // The detail model's userId is set to outId rather than userId, and hasAdd is copied from
        // the current item.
        lessonContentModel.userId = latestItem.outId
        lessonContentModel.source=-1
        val bundle = bundleOf(
            "LessonContentModel" to lessonContentModel
        )
        // Navigation is posted through ThreadUtils2.runOnUi, with the model passed under the
        // "LessonContentModel" key.
        ThreadUtils2.runOnUi {
            ActivityNavigator.start(
                this,
                ClickSeeUserVideoDetailActivity::class.java,
                bundle, true, null
            )
        }
    }

    //点击事件
    private fun onMessageClick(t: FriendContent, view: View) {
        val outId = t.outId.toString()
        val bundle = bundleOf()
        // A row with reviewStatus 4 shows a toast and returns before any chat is opened.
        if(t.reviewStatus==4){
            ToastUtils.showShort(R.string.cannot_send_message_black_frined)
            return
        }
        // The bundle carries the row to the chat screen, and the target id is outId as a string.
        BundleParcelableHelper.put(bundle, t)
        ConversationLauncher.launch(
            context = this,
            type = Conversation.ConversationType.PRIVATE,
            targetId = outId,
            bundle = bundle,
        )
    }


}
