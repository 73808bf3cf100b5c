/*
 * Shows the list of friends shared with the user described by the LessonContentModel passed in the
 * launching intent, and lets the viewer search that list by keyword. onCreate reads the model,
 * builds the list adapter, sets the title from the user's name, then loads the full list. Both the
 * initial load and each search resolve one target id from the model and hand the result list to
 * the same adapter, which diffs it against the shown rows. Tapping a row or its avatar opens
 * ClickSeeUserVideoDetailActivity for that friend.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityCommonFriendWithUidBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutCommonFriendListBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class CommonFriendWithUidActivity : BaseLifeCycleActivity(R.layout.activity_common_friend_with_uid) {

    /**
     * Bound on first access; the first access happens in initCommonFiendUI, after super.onCreate
     * has run.
     */
    private val rootBinding by lazy {
        ActivityCommonFriendWithUidBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * Stays null when the intent carries no model, and then neither loading nor searching sends a
     * request.
     */
    private var lessonContent: LessonContentModel? = null
    /**
     * Must be assigned before any list result arrives, because both result callbacks call
     * submitList on it.
     */
    private lateinit var commonFriendsHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>
    /**
     * Rows count as the same item when their ids match, and their content counts as unchanged when
     * the whole objects are equal, so only changed rows are rebound.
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

    /**
     * Picks the first positive id in the order outId, userId, teacherId. For example, outId 0,
     * userId 42 and teacherId 7 give 42. If none is positive, outId is returned as it is.
     */
    private fun resolveTargetId(content: LessonContentModel): Int {
        return when {
            (content.outId > 0) -> content.outId
            (content.userId > 0) -> content.userId
            (content.teacherId > 0) -> content.teacherId
            else -> content.outId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The blank title is replaced a few lines below by the formatted friend label.
        ViewUtil.setTitle(this, "")
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        // Runs before loadHttpData so that the adapter exists when the request's callback calls
        // submitList.
        initCommonFiendUI()
        val name =
            TextDirectionHelper.firstNonEmpty(lessonContent?.nickName, lessonContent?.name)
        val actualLabel = DensityUtils.formatString(R.string.someones_friend, name)
        ViewUtil.setCommonTitle(this, actualLabel)
        // Both branches search with the field's current text and return true to consume the
        // action; any other action is passed on.
        rootBinding.searchEt.setOnEditorActionListener { v, actionId, event ->
            when {
                (actionId == EditorInfo.IME_ACTION_SEARCH) -> {
                    searchFriendByKeyWork(v.text.toString())
                    true
                }

                // event is null when the editor action comes from the soft keyboard
                (event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                    searchFriendByKeyWork(v.text.toString())
                    true
                }

                else -> false
            }
        }
        loadHttpData()
    }

    @SuppressLint("SetTextI18n")
    private fun searchFriendByKeyWork(keyword: String) {
        // Without a model there is nothing to search against, so the call is skipped silently.
        val content = lessonContent ?: return
        val targetId = resolveTargetId(content)
        VideoSameIndustryModel.obtainCommonFriendListWithUidAndSearch(
            this, targetId, keyword, { list ->
                rootBinding.commonFriendCountLabel.text = DensityUtils.formatString(
                    R.string.commone_friends_format,
                    list.size.toString()
                )
                commonFriendsHelper.submitList(list)
            }, { errorString ->
                ToastUtils.showShort(errorString)
            })
    }

    /**
     * 加载共同好友数据
     */
    @SuppressLint("SetTextI18n")
    private fun loadHttpData() {
        // Uses the same target id as the search, so the full list and the filtered list refer to
        // the same user.
        val content = lessonContent ?: return
        val targetId = resolveTargetId(content)
        // On success the list and the count label are replaced together; on failure only a toast
        // is shown and the current rows stay as they are.
        VideoSameIndustryModel.obtainCommonFriendListWithUid(this,
            targetId,
            { list ->
                rootBinding.commonFriendCountLabel.text = DensityUtils.formatString(
                    R.string.commone_friends_format,
                    list.size.toString()
                )
                commonFriendsHelper.submitList(list)
            }, { errorString ->
                ToastUtils.showShort(errorString)
            })
    }

    private fun initCommonFiendUI() {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }
        commonFriendsHelper = RecyclerViewAdapterHelper()
        commonFriendsHelper.itemBindListener = setItemBindListener@{ holder, item ->
            if (item == null) return@setItemBindListener
            val itemBinding = RecyclerviewItemLayoutCommonFriendListBinding.bind(holder.itemView)
            // The avatar builds its model with toLessonContentModel and marks it as already added,
            // whereas a tap on the row itself uses convertToLessonContentModel(2). Both put the
            // model under the same "LessonContentModel" key that onCreate reads.
            itemBinding.knReqUserImg.setOnClickListener {
                val lessonContentModel = item.toLessonContentModel()
                lessonContentModel.hasAdd = IndustryVideoTypeConstants.isAddStateAlready
                lessonContentModel.source = -1
                val bundle = bundleOf("LessonContentModel" to lessonContentModel)
                val intent = Intent(this, ClickSeeUserVideoDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            itemBinding.knReqNameText.text = item.nickname
            // Each row shows that friend's own count, formatted with the same string as the list
            // header.
            ViewDataBinder.bind(
                itemBinding.knInfoText,
                DensityUtils.formatString(
                    R.string.commone_friends_format,
                    item.count.toString()
                )
            )
            ViewDataBinder.bind(
                itemBinding.knReqUserImg,
                ViewDataBinder.obtainRoundTag(AppEt.dpToPx(8).toFloat(), item.avatarUrl)
            )
        }
        // The adapter is expected to supply a non-null item here, because the !! throws otherwise.
        commonFriendsHelper.onItemClickListener = { _, data ->
            val targetData = data!!.convertToLessonContentModel(2)
            targetData.source = -1
            val bundle = bundleOf("LessonContentModel" to targetData)
            val intent = Intent(this, ClickSeeUserVideoDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        commonFriendsHelper.setShowDivider(false)
        commonFriendsHelper.attachRecyclerView(
            this,
            R.layout.recyclerview_item_layout_common_friend_list,
            rootBinding.commonFriendListRv
        )
        // Must be set for submitList to apply itemCallback when comparing old and new lists.
        commonFriendsHelper.setDiffCallback(itemCallback)
        commonFriendsHelper.addFlexibleDivider(
            1.0f,
            15.0f,
            Color.parseColor("#FFEEEEEE"),
            false
        )
    }

    companion object {
        private fun handleActivityResult(activityResult: ActivityResult) {
            when (activityResult.resultCode) {
            }
        }
    }
}
