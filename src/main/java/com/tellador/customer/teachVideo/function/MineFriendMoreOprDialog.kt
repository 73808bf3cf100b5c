/*
 * Shows a bottom sheet of actions for one friend, who is passed in as a parcelable argument, and
 * keeps the sheet in step with that friend's state. onCreate reads the friend and registers the
 * alias launcher. onViewCreated then attaches the binding, rounds the sheet's top corners and
 * calls configViews to wire the click handlers. Each handler calls a server model and, on success,
 * changes the same FriendContent object in place and calls bindViews so the sheet is rebuilt from
 * its fields. The outcome goes back to the caller through the "friendDelete" fragment result,
 * destroyCallback after an alias change and dismissCallback when the sheet is dismissed.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.BottomSheetMineFriendMoreOprBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.IndustryFriendSetAliasActivity
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import com.tellador.customer.util.StatusBarUtil
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.Locale

class MineFriendMoreOprDialog : BottomSheetDialogFragment() {
    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: BottomSheetMineFriendMoreOprBinding
    /**
     * Read once in onCreate. If it is null, configViews returns early, so the sheet shows no data
     * and no buttons respond.
     */
    private var friendContent: MineFriendListResult.FriendContent? = null
    /**
     * Registered in onCreate because the Activity Result API needs registration before the
     * fragment reaches STARTED. Results are handled in onAliasResult.
     */
    private var aliasLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Formats createTime, which DateFormat.format reads as epoch milliseconds when given a number.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    @SuppressLint("SetTextI18n")
    private fun configViews() {
        val friendUser = friendContent ?: return
        val outId = friendUser.outId
        bindViews(friendUser)
        rootBinding.run {
            sendMessageLayout.setOnClickListener {
                val bundle = bundleOf()
                BundleParcelableHelper.put(bundle, friendUser)
                // The chat target id is the friend's outId as a string, and the friend object also
                // travels in the bundle.
                ConversationLauncher.launch(requireContext(), Conversation.ConversationType.PRIVATE, friendUser.outId.toString(), bundle)
            }
            focusLayout.setOnClickListener {
                // After a follow or unfollow succeeds, the local flag is flipped and the sheet is
                // rebound, so the next tap takes the other branch. Failures show the server
                // message as a toast.
                if (friendUser.hasFocus()) {
                    //取消关注行业好友
                    VideoSameIndustryModel.industryCancelFocusUserWithId(
                        requireContext(),
                        outId,
                        {
                            friendUser.toggleFocus(false)
                            bindViews(friendUser)
                            ToastUtils.showShort(AppEt.getStringOf(R.string.operation_success))
                        }, ToastUtils::showShort
                    )
                } else {
                    //关注行业好友
                    VideoSameIndustryModel.industryFocusUserWithId(
                        requireContext(),
                        outId,
                        {
                            friendUser.toggleFocus(true)
                            bindViews(friendUser)
                            ToastUtils.showShort(AppEt.getStringOf(R.string.operation_success))
                        }, ToastUtils::showShort
                    )
                }
            }
            deleteFriendLayout.setOnClickListener {
                // Sends status 5 to delete the friend. The isAdded check comes first because
                // parentFragmentManager throws when the reply arrives after the fragment has
                // detached. The posted result carries the friend's id rather than outId, with
                // status 0.
                VideoSameIndustryModel.changeFriendStatus(requireContext(), outId, 5, {
                    if (!isAdded) return@changeFriendStatus
                    parentFragmentManager.setFragmentResult("friendDelete",
                        bundleOf("status" to 0, "friendId" to friendUser.id)
                    )
                    ToastUtils.showShort(R.string.delete_friend_success)
                    dismiss()
                }, ToastUtils::showShort)
            }
            setUsernameAliasLayout.setOnClickListener {
                // Sends the current nickname as the starting alias and the outId, which
                // onAliasResult checks when the activity returns. If the launcher is null, the tap
                // does nothing.
                val bundle = bundleOf(
                    "aliasName" to friendUser.nickname,
                    "outId" to friendUser.outId
                )
                aliasLauncher?.run {
                    launch(Intent(requireContext(), IndustryFriendSetAliasActivity::class.java).apply {
                        if (bundle != null) {
                            putExtras(bundle)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                }
            }
            pullFriendBlackLayout.setOnClickListener {
                // Only reviewStatus 4 counts as blocked, so any other value, such as 2, leads to a
                // block.
                if (friendUser.reviewStatus != 4) {
                    addBlackForUser(outId, friendUser)
                } else {
                    removeBlackForUser(outId, friendUser)
                }
            }
        }
    }

    /**
     * Sends status 2 to the server. On success it stores 2 locally and rebinds, which shows the
     * send-message row again, and then removes the user from the RongCloud IM blacklist. Unlike
     * blocking, this shows no toast.
     */
    private fun removeBlackForUser(outId: Int, friendUser: MineFriendListResult.FriendContent) {
        VideoSameIndustryModel.changeFriendStatus(requireContext(), outId
            , 2, {
                friendUser.reviewStatus = 2
                bindViews(friendUser)
                processRongImBlack(outId, false)
            }, ToastUtils::showShort)
    }

    /**
     * Sends status 4. On success it stores 4, shows a toast, rebinds so the send-message row is
     * hidden, and then adds the user to the IM blacklist.
     */
    private fun addBlackForUser(outId: Int, friendUser: MineFriendListResult.FriendContent) {
        VideoSameIndustryModel.changeFriendStatus(requireContext(), outId, 4, {
            friendUser.reviewStatus = 4
            ToastUtils.showShort(R.string.friend_has_black)
            bindViews(friendUser)
            processRongImBlack(outId, true)
        }, ToastUtils::showShort)
    }

    private fun processRongImBlack(outId: Int, isBlack: Boolean) {
        // Skips the IM call once the fragment is destroyed, for example when the server reply
        // comes after the sheet has closed. The IM call's success and failure are both ignored.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        if (isBlack) {
            VideoModel.rongImAddBlack(requireContext(), "$outId",{
                //Do nothing
            }, {
                //Do nothing
            })
        } else {
            VideoModel.rongImRemoveBlack(requireContext(), "$outId", {
                //Do nothing
            }, {
                //Do nothing
            })
        }
    }

    private fun onAliasResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing outId reads as 0 and a missing alias reads as empty, so either one fails
            // the check below.
            val outId = result.data?.getIntExtra("outId", 0) ?: 0
            val alias = result.data?.getStringExtra("aliasName") ?: ""
            // The alias is applied only when it is non-empty and the returned outId matches the
            // shown friend. For example, returned outId 12 with a friend whose outId is 12
            // replaces the nickname, rebinds the sheet and fires destroyCallback.
            if (alias.isNotEmpty() && friendContent != null && friendContent!!.outId == outId) {
                friendContent!!.nickname = alias
                bindViews(friendContent!!)
                destroyCallback?.invoke()
            }
        }
    }

    /**
     * Rebuilds every label from the friend's fields, which is why each successful action calls it.
     */
    private fun bindViews(friendUser: MineFriendListResult.FriendContent) {
        rootBinding.run {
            teacherNameTv.text = friendUser.nickname
            // If createTime is 0 or less, the text is left unchanged.
            if (friendUser.createTime > 0L) {
                uploadTimeTv.text = AppEt.getFormattedString(
                    R.string.become_friend_format, timeFormat.format(
                        friendUser.createTime
                    )
                )
            }
            ViewDataBinder.run {
                bind(headImgIv, obtainCircleTag(friendUser.avatarUrl))
            }
            if (friendUser.reviewStatus == 4) {
                defriendTextV.text = AppEt.getStringOf(R.string.cancel_blackout)
                defriendSubTextV.text =
                    AppEt.getStringOf(R.string.restore_display_friend_content)
                sendMessageLayout.visibility = View.GONE
            } else {
                defriendTextV.text = AppEt.getStringOf(R.string.black_friends)
                defriendSubTextV.text =
                    AppEt.getStringOf(R.string.cannot_see_content_and_contact_you)
                sendMessageLayout.visibility = View.VISIBLE
            }

            // A collectStatus other than 0 or 1 leaves the follow row's earlier text in place.
            if (friendUser.collectStatus == 0) {
                stopFocusTextV.text = AppEt.getStringOf(R.string.continue_focus)
                stopFocusSubTextV.text =
                    AppEt.getStringOf(R.string.restore_other_content)
            } else if (friendUser.collectStatus == 1) {
                stopFocusTextV.text = AppEt.getStringOf(R.string.stop_focus)
                stopFocusSubTextV.text =
                    AppEt.getStringOf(R.string.stop_show_and_keep_friends)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        friendContent =
            arguments?.getParcelable("MineFriendListResult.FriendContent")
        aliasLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAliasResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout. The binding is attached in onViewCreated.
        return inflater.inflate(R.layout.bottom_sheet_mine_friend_more_opr, container, false)
    }

    /**
     * Fired only after an alias is applied. It is cleared in onDestroy, as is dismissCallback.
     */
    var destroyCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = BottomSheetMineFriendMoreOprBinding.bind(view)
        // Gives the root a white background with 16 top-left and top-right corner radii.
        XSelector.shapeSelector()
            .defaultBgColor(R.color.white)
            .tlRadius(16f)
            .trRadius(16f)
            .into(view)
        // Must run after rootBinding is set, because bindViews uses it.
        configViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the fragment no longer holds the caller's lambdas after it is destroyed.
        destroyCallback = null
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is captured before super.onDismiss. The callback is skipped when the dismiss
        // comes after the fragment is already destroyed.
        val callback = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!callback) {
            dismissCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then. It sets the window
        // background and turns off status-bar light mode.
        dialog?.window?.run {
            setBackgroundDrawable(AppEt.createColorDrawable(0))
            StatusBarUtil.setStatusBarLightMode(this, false)
        }
    }
}
