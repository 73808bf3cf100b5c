/*
 * Shows incoming friend requests with agree and delete buttons. It starts from a list passed in
 * the intent and then refreshes from the server. onCreate buffers the intent list in
 * pendingFriendRequests, wires pull-to-refresh and the adapter's holder and bind callbacks,
 * attaches the RecyclerView and submits the buffer. onResume then calls loadFriendList, whose
 * result replaces the rows through the DiffUtil callback. A successful agree or delete sets
 * hasChanged, and onBackPressed turns that flag into RESULT_OK for the caller.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityAllFriendRequestsBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendRequestBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import kotlin.math.max

class FriendAllRequestActivity : BaseLifeCycleActivity(R.layout.activity_all_friend_requests) {
    private val rootBinding by lazy {
        ActivityAllFriendRequestsBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * Holds the intent's requests only until onCreate submits them to the adapter, after which it
     * is emptied.
     */
    private val pendingFriendRequests = ArrayList<MineFriendListResult.FriendContent>()
    /**
     * Handle of the running friend-list request; while it is not disposed, loadFriendList starts
     * no second request.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Set only by a successful agree or delete and read only in onBackPressed.
     */
    private var hasChanged = false
    /**
     * Rows are matched by id, and a matched row is re-bound when FriendContent's equals reports a
     * difference.
     */
    private val itemCallback = object : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
        override fun areItemsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem == newItem
        }
    }
    private lateinit var adapterHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>

    private fun loadFriendList() {
        // A load is still running, so this call only stops the refresh spinner and issues no
        // request.
        if (loadDisposable?.isDisposed == false) {
            rootBinding.swipeRefreshLayout.isRefreshing = false
        } else {
            loadDisposable = VideoSameIndustryModel.obtainMyFriendList(this, {
                rootBinding.swipeRefreshLayout.isRefreshing = false
                // A null or empty applyFriends submits an empty list, so rows left from an earlier
                // load are cleared.
                if (!it.applyFriends.isNullOrEmpty()) {
                    adapterHelper.submitList(it.applyFriends!!)
                } else {
                    adapterHelper.submitList(listOf())
                }
            }, {
                ToastUtils.showShort(it)
                rootBinding.swipeRefreshLayout.isRefreshing = false
            })
        }
    }

    override fun onBackPressed() {
        // Without a change the result is left as set earlier; a successful agree already sets
        // RESULT_OK directly.
        if (hasChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.friend_request))

        val friendReqList =
            intent.getParcelableArrayListExtra<MineFriendListResult.FriendContent>("friendReqList")
        // A missing extra or an empty list leaves the buffer empty, so onCreate submits nothing
        // and the first rows come from onResume's load.
        if (!friendReqList.isNullOrEmpty()) {
            pendingFriendRequests.addAll(friendReqList)
        }
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            loadFriendList()
        }
        adapterHelper = RecyclerViewAdapterHelper()
        adapterHelper.viewHolderPositionListener = { holder, position ->
            val itemBinding =
                RecyclerviewItemLayoutFriendRequestBinding.bind(
                    holder.itemView
                )
            if (ViewUtil.isMarshmallowOrLater()) {
                itemBinding.agreeBtn.foreground =
                    DrawableFactory.createRipple(
                        DensityUtils.getColor(R.color.gray_33),
                        ColorDrawable(Color.TRANSPARENT)
                    ) {
                        it.cornerRadius = DensityUtils.dpToPx(5f).toFloat()
                    }
                itemBinding.deleteReqBtn.foreground =
                    DrawableFactory.createRipple(
                        DensityUtils.getColor(R.color.gray_33),
                        ColorDrawable(Color.TRANSPARENT)
                    ) {
                        it.cornerRadius = DensityUtils.dpToPx(5f).toFloat()
                    }
            }
        }
        // Binds one request row; a null item leaves the row as it was.
        adapterHelper.itemBindListener = setItemBindListener@{ holder, t ->
            t ?: return@setItemBindListener
            val itemBinding =
                RecyclerviewItemLayoutFriendRequestBinding.bind(
                    holder.itemView
                )
            // reviewStatus 2 shows the agreed label with the selected state, and any other value
            // shows the agree label.
            if (t.reviewStatus == 2) {
                itemBinding.agreeBtn.text = DensityUtils.getString(R.string.has_agree)
                itemBinding.agreeBtn.isSelected = true
            } else {
                itemBinding.agreeBtn.text = DensityUtils.getString(R.string.agree)
                itemBinding.agreeBtn.isSelected = false
            }
            itemBinding.agreeBtn.setOnClickListener {
                // Only status 1 sends the request, so a row whose status is 2 or another value
                // ignores the tap.
                if (t.reviewStatus == 1) {
                    VideoSameIndustryModel.agreeAddFriend(this, t.id, {
                        setResult(Activity.RESULT_OK)
                        // The label changes at once; if a load is still running, the reload below
                        // is skipped and the row refreshes on a later load.
                        itemBinding.agreeBtn.text = DensityUtils.getString(R.string.has_agree)
                        loadFriendList()
                        hasChanged = true
                    }, {
                        ToastUtils.showShort(it)
                    })
                }

            }
            itemBinding.deleteReqBtn.setOnClickListener {
                VideoSameIndustryModel.addFriendRequestDelete(this, t.id, {
                    // The row is removed locally so it disappears before the reload returns.
                    adapterHelper.removeItem(t)
                    loadFriendList()
                    hasChanged = true
                }, {
                    ToastUtils.showShort(it)
                })
            }
            itemBinding.reqNameText.text = t.nickname
            // The later of the two times is shown when updateTime is set. For example, create 1000
            // and update 1500 gives 1500, while update 0 gives 1000.
            val time = if (t.updateTime > 0L) {
                max(t.updateTime, t.createTime)
            } else {
                t.createTime
            }
            with(ViewDataBinder) {
                bind(
                    itemBinding.timeText, CountTimeFormatter.formatTimeAgo(time)
                )
                bind(
                    itemBinding.reqUserImg, obtainRoundTag(
                        round = AppEt.scaleFloat(6f),
                        url = t.avatarUrl
                    )
                )
            }
        }
        adapterHelper.setShowDivider(false)
        val recyclerView = rootBinding.recyclerView
        adapterHelper.attachRecyclerView(
            this, R.layout.recyclerview_item_layout_friend_request,
            recyclerView
        )
        adapterHelper.setDiffCallback(itemCallback)
        adapterHelper.addPaddedFlexibleDivider(
            0.5f,
            72.5f,
            0f,
            Color.parseColor("#FFE5E5E5"),
            false
        )
        // A copy is submitted and the buffer is then cleared, so the adapter's list does not share
        // the buffer that is cleared here and in onDestroy.
        if (pendingFriendRequests.isNotEmpty()) {
            val friendReqList1 = pendingFriendRequests.toList()
            pendingFriendRequests.clear()
            adapterHelper.submitList(friendReqList1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the intent's list is soon replaced by
        // server data and returning to this screen refreshes it.
        loadFriendList()
    }

    override fun onDestroy() {
        // Drops any requests still buffered when the activity is destroyed.
        pendingFriendRequests.clear()
        super.onDestroy()
    }
}
