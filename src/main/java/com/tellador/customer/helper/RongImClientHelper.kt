/*
 * Connects the RongIM client with a saved login token and wraps it for private-chat history and
 * text sending. Results are reported through callbacks that run on the caller's thread.
 */
package com.tellador.customer.helper

import android.util.Log
import com.tellador.customer.persist.PersistKeys
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 融云 IM: 用保存的登录 token 连接, 单聊消息的发送和历史记录
 */
object RongImClientHelper {
    private const val TAG = "RongImClientHelper"

    /** 用 PersistKeys 里保存的 token 连接, 没有 token 时不连接 */
    @JvmStatic
    fun connect() {
        val token = PersistKeys.getRongImLoginToken()
        // An empty token skips the connect call entirely, so neither callback runs and nothing is
        // logged.
        if (token.isEmpty()) return
        RongIMClient.getInstance().connect(token, object : RongIMClient.ConnectCallback {
            override fun onSuccess(userId: String) {
                Log.i(TAG, "connect success userId = $userId")
            }

            override fun onError(code: RongIMClient.ErrorCode) {
                Log.e(TAG, "connect error = $code")
            }
        })
    }

    /**
     * 单聊的历史消息, 按时间从旧到新
     * @param oldestMessageId 只取 id 小于它的消息, -1 表示从最新一条开始
     * @param count 最多条数
     */
    @JvmStatic
    fun getHistoryMessages(
        targetId: String,
        oldestMessageId: Int,
        count: Int,
        callback: (List<Message>?, RongIMClient.ErrorCode?) -> Unit
    ) {
        val messages = RongIMClient.getInstance()
            .getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId)
            .filter { oldestMessageId == -1 || it.messageId < oldestMessageId }
        // takeLast keeps the final count entries in their order: 50 filtered messages with count
        // 20 give entries 31 to 50, a count above the size returns all, and a negative count
        // throws.
        callback(messages.takeLast(count), null)
    }

    /** 给单聊对象发送文本消息 */
    @JvmStatic
    fun sendTextMessage(
        targetId: Any,
        content: String,
        onSuccess: ((Message) -> Unit)?,
        onError: ((RongIMClient.ErrorCode?) -> Unit)?
    ) {
        val message = Message(Conversation.ConversationType.PRIVATE, targetId.toString(), content)
        // The Message returned by sendMessage is passed to onSuccess on the caller's thread; with
        // a null onSuccess it is discarded.
        onSuccess?.invoke(RongIMClient.getInstance().sendMessage(message))
    }
}
