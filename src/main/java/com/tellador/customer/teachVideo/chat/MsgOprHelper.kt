/*
 * Actions on chat messages: copy to the clipboard, forward to one chosen friend, delete by message
 * id, and recall. Forwarding loads the friend list first, then shows a picker dialog and sends
 * each message as a new private message to the chosen friend before clearing the conversation
 * screen's selection.
 */
package com.tellador.customer.teachVideo.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.VideoSameIndustryModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 单条消息的操作: 复制、转发、删除、撤回
 */
internal object MsgOprHelper {

    fun copyMessage(context: Context, message: Message) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content))
        ToastUtils.showShort(R.string.msg_copied)
    }

    /**
     * 选一位好友, 把消息依次发给他; 发出后清空会话页的选择
     */
    fun forwardMessages(fragment: SmConversationFragment, messages: List<Message>) {
        VideoSameIndustryModel.obtainMyFriendList(fragment.requireContext(), { result ->
            val friends = result.friendList.orEmpty()
            // The fragment may have been closed while the list loaded, so nothing is shown then.
            if (!fragment.isAdded) return@obtainMyFriendList
            // An empty friend list ends with a toast instead of an empty dialog.
            if (friends.isEmpty()) {
                ToastUtils.showShort(R.string.no_friend_to_forward)
                return@obtainMyFriendList
            }
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.forward)
                .setItems(friends.map { it.nickname }.toTypedArray()) { _, which ->
                    val targetId = friends[which].outId.toString()
                    // The chosen friend's outId is the private conversation target; each message
                    // gets its own sendMessage call in list order, and the success toast follows
                    // those calls rather than any delivery result.
                    messages.forEach {
                        RongIMClient.getInstance()
                            .sendMessage(Message(Conversation.ConversationType.PRIVATE, targetId, it.content))
                    }
                    // The selection is cleared before the refresh so the redrawn list shows no
                    // message as selected.
                    fragment.selectedMessages.clear()
                    fragment.refreshMessages()
                    ToastUtils.showShort(R.string.operation_success)
                }
                .show()
        }, ToastUtils::showShort)
    }

    fun deleteMessage(message: Message) {
        RongIMClient.getInstance().deleteMessages(intArrayOf(message.messageId))
    }

    fun withdrawMessage(context: Context, message: Message) {
        // A false return from recallMessage shows a failure toast; on success nothing is shown
        // here.
        if (!RongIMClient.getInstance().recallMessage(message)) {
            ToastUtils.showShort(context.getString(R.string.msg_recall_failed))
        }
    }
}
