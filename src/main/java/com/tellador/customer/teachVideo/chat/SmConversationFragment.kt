/*
 * Builds the chat screen from the arguments in onViewCreated, then loads history with
 * refreshMessages. Every other action (sending, deleting, paging, closing the long-press menu)
 * calls refreshMessages again to reread the conversation and rebind the list. Own messages use the
 * right-hand layout and others the left one. Only left rows ask for translations, which are cached
 * per message id in translations and tagged with the language that requested them. Selection lives
 * in selectedMessages and survives rereads only for messages still in history. Voice input
 * records, recognises and translates, then sends through the same sendText path as typed text.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.TranslateComponent
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.FragmentSmConversationBinding
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendLeftBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendRightBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.teachVideo.upload.UploadCallback
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.audio.RecordComponent
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.youdao.sdk.app.Language
import io.reactivex.disposables.Disposable
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 会话页: 历史消息 (下拉加载更早的), 发送文字, 语音输入并翻译后发送, 收到的消息按所选语言翻译,
 * 长按消息复制、转发、保存、删除、撤回, 点选消息后批量删除; 对方不是好友时顶部可以申请加好友,
 * 有对方电话时可以拨打.
 * 参数: "ConversationType" (会话类型名的小写), "targetId", 可带 "MineFriendListResult.FriendContent".
 */
class SmConversationFragment : Fragment(R.layout.fragment_sm_conversation) {

    private lateinit var rootBinding: FragmentSmConversationBinding

    private var conversationType = Conversation.ConversationType.PRIVATE
    private var targetId = ""

    /**
     * 对方不是好友时的信息, hasAdd 为 1 表示已发出好友申请
     */
    var strangerCache: MineFriendListResult.FriendContent? = null

    /**
     * 点选的消息, 批量删除和转发用
     */
    val selectedMessages = ArrayList<Message>()
    val permissionHelper = PermissionHelper()

    private lateinit var messageAdapter: ListSimpleTypesAdapter<Message>
    private var translateMenuAdapter: ListSimpleAdapter<String>? = null

    /** 显示最近的多少条消息, 下拉时增加 */
    private var shownCount = PAGE_SIZE

    /** 0 中文, 1 英文, 2 越南语 */
    private var translateLang = AppUtils.translateLangCode

    /** 消息 id -> 译文 */
    private val translations = SparseArray<String>()
    private var requestDisposable: Disposable? = null
    private var recordComponent: RecordComponent? = null
    /**
     * Uses the device locale; the pattern gives minute precision with a 24-hour clock.
     */
    private val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentSmConversationBinding.bind(view)
        val args = arguments ?: Bundle()
        val typeName = args.getString("ConversationType") ?: ""
        // Matches the argument against each type's getName(); a missing or unknown name falls back
        // to PRIVATE.
        conversationType = Conversation.ConversationType.values()
            .firstOrNull { it.getName() == typeName } ?: Conversation.ConversationType.PRIVATE
        targetId = args.getString("targetId") ?: ""
        val friend = args.getParcelable<MineFriendListResult.FriendContent>("MineFriendListResult.FriendContent")
        initMessageList()
        initInputPanel(friend)
        initTranslateMenu()
        initVoiceInput()
        // Only a friend passed in the arguments who is not yet a friend gets the stranger panel.
        // With no friend argument the panel never shows.
        if (friend != null && friend.reviewStatus != IndustryVideoTypeConstants.friendReviewStatusFriend) {
            strangerCache = friend
            initStrangerPanel(friend)
        }
        // refreshMessages runs last because it fills messageAdapter, which initMessageList
        // creates.
        refreshMessages()
    }

    override fun onDestroyView() {
        RxDisposeHelper.disposeQuietly(requestDisposable)
        // The recorder is released and cleared with the view, so a new view creates a fresh one in
        // initVoiceInput.
        recordComponent?.release()
        recordComponent = null
        super.onDestroyView()
    }

    /**
     * With no current user info the sender id is compared with an empty string, so only messages
     * with an empty sender id count as mine.
     */
    private fun isMine(message: Message): Boolean =
        message.senderUserId == (RongIM.getInstance().currentUserInfo?.userId ?: "")

    private fun initMessageList() {
        // The first lambda maps a view type to a layout and the second maps a position to a view
        // type: RIGHT_VIEW_TYPE for own messages, LEFT_VIEW_TYPE otherwise.
        messageAdapter = ListSimpleTypesAdapter(requireContext(), ArrayList(), { viewType ->
            if (viewType == RIGHT_VIEW_TYPE) R.layout.recycler_item_layout_chat_with_friend_right
            else R.layout.recycler_item_layout_chat_with_friend_left
        }, { position ->
            if (isMine(messageAdapter.getItem(position))) RIGHT_VIEW_TYPE else LEFT_VIEW_TYPE
        })
        messageAdapter.bindCallback = { holder, message, position ->
            if (holder != null) {
                if (holder.itemViewType == RIGHT_VIEW_TYPE) {
                    RecyclerItemLayoutChatWithFriendRightBinding.bind(holder.itemView).apply {
                        contentText.text = message.content
                        sendTimeText.text = timeFormat.format(message.sentTime)
                    }
                } else {
                    RecyclerItemLayoutChatWithFriendLeftBinding.bind(holder.itemView).apply {
                        contentText.text = message.content
                        sendTimeText.text = timeFormat.format(message.sentTime)
                        seeOriginTextBtn.visibility = View.GONE
                        // Only received messages are translated; own messages show just the
                        // original.
                        bindTranslation(this, message, position)
                    }
                }
                // Selection state is re-applied on every bind because rows are recycled.
                holder.itemView.isSelected = selectedMessages.contains(message)
                holder.itemView.setOnClickListener {
                    // remove returns false when the message was not selected, so one tap toggles:
                    // an unselected message becomes selected and a selected one becomes
                    // unselected.
                    if (!selectedMessages.remove(message)) selectedMessages.add(message)
                    it.isSelected = selectedMessages.contains(message)
                    updateDeleteButton()
                }
                holder.itemView.setOnLongClickListener {
                    showMessageMenu(it, message)
                    // Returning true consumes the long press, so the click listener does not also
                    // toggle selection.
                    true
                }
            }
        }
        rootBinding.chatListRv.layoutManager = LinearLayoutManager(requireContext())
        rootBinding.chatListRv.adapter = messageAdapter
        rootBinding.rcRefresh.setOnRefreshListener {
            // Each pull widens the window by PAGE_SIZE (e.g. 20 to 40) and rereads without jumping
            // to the newest message. The read is synchronous, so the refresh indicator can finish
            // right away.
            shownCount += PAGE_SIZE
            refreshMessages(false)
            rootBinding.rcRefresh.finishRefresh()
        }
        rootBinding.deleteMessageIv.setOnClickListener {
            // Every selected message is deleted and the selection cleared. The list is then reread
            // so the deleted rows disappear.
            selectedMessages.forEach { MsgOprHelper.deleteMessage(it) }
            selectedMessages.clear()
            refreshMessages(false)
        }
        updateDeleteButton()
    }

    private fun updateDeleteButton() {
        rootBinding.deleteMessageIv.visibility = if (selectedMessages.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 收到的消息显示所选语言的译文; 译文与原文相同时不显示
     */
    private fun bindTranslation(bind: RecyclerItemLayoutChatWithFriendLeftBinding, message: Message, position: Int) {
        // A null entry means no request has been made yet. An empty string marks a failed or empty
        // result, and that message is never requested again.
        val translated = translations.get(message.messageId)
        // e.g. content "ok" translated to "ok" is hidden, as is an empty result.
        val shown = translated != null && translated.isNotEmpty() && translated != message.content
        bind.translateText.visibility = if (shown) View.VISIBLE else View.GONE
        bind.divider.visibility = bind.translateText.visibility
        bind.translateText.text = translated ?: ""
        if (translated != null) return
        // Any code other than 1 or 2 targets Chinese; the source language is detected
        // automatically.
        val target = when (translateLang) {
            1 -> Language.ENGLISH
            2 -> Language.VIETNAMESE
            else -> Language.CHINESE
        }
        // Captured so the callback can tell whether the menu choice changed while the request was
        // pending.
        val requestLang = translateLang
        YoudaoApi.translate(
            YoudaoApi.buildTranslateParameters(Language.AUTO, target), message.content,
            message.messageId.toString()
        ) { result ->
            // 等结果期间换了语言, 这个结果作废
            if (requestLang != translateLang || view == null) return@translate
            val text = result.translate?.translations?.firstOrNull()
            // A failure is stored as an empty string, so the row rebinds without a translation and
            // no new request is sent for it.
            translations.put(message.messageId, if (result.isSuccess && text != null) text else "")
            // Rebinding the row finds the cache entry that is now present, so this callback does
            // not trigger another request.
            messageAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 重新读取会话里最近的 [shownCount] 条消息; toLast 为真时滚到最新一条
     */
    fun refreshMessages(toLast: Boolean = true) {
        if (view == null) return
        // Reads the whole conversation history each time; shownCount only limits what is shown.
        val history = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)
        // Drops selections whose messages are no longer in the history, e.g. after deletion or
        // withdrawal, so the delete button hides when no selected message remains.
        selectedMessages.retainAll(history.toSet())
        // takeLast keeps the newest shownCount messages; e.g. 55 messages with shownCount 40 shows
        // messages 16 to 55. With fewer than 40 messages, all of them show.
        messageAdapter.setData(history.takeLast(shownCount))
        updateDeleteButton()
        if (toLast && messageAdapter.itemCount > 0) {
            rootBinding.chatListRv.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    private fun sendText(text: String) {
        if (text.isBlank()) return
        // Sends the trimmed text, then rereads the list and scrolls to the newest message.
        RongIMClient.getInstance().sendMessage(Message(conversationType, targetId, text.trim()))
        refreshMessages()
    }

    private fun initInputPanel(friend: MineFriendListResult.FriendContent?) {
        rootBinding.sendMsgBtn.setOnClickListener {
            sendText(rootBinding.inputMsgEt.text.toString())
            // The field is cleared even when the text was blank and nothing was sent.
            rootBinding.inputMsgEt.setText("")
        }
        val tel = friend?.tel
        // With no phone number the call button is hidden. Otherwise ACTION_DIAL opens the dialer
        // with the number filled in, without placing the call.
        if (tel.isNullOrEmpty()) {
            rootBinding.callPhoneIv.visibility = View.GONE
        } else {
            rootBinding.callPhoneIv.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
            }
        }
    }

    /**
     * 翻译语言菜单: 中文, 英文, 越南语
     */
    private fun initTranslateMenu() {
        // The order must match the translateLang codes, because a menu position is stored directly
        // as the language code.
        val langs = listOf(
            AppEt.getString(R.string.translate_to_chinese),
            AppEt.getString(R.string.translate_to_english),
            AppEt.getString(R.string.translate_to_vietnamese)
        )
        val adapter = ListSimpleAdapter(requireContext(), langs, R.layout.item_translate_lang_layout)
        adapter.bindCallback = TranslateItemBinder(adapter, this)
        adapter.createCallback = TranslateItemColorBinder(adapter)
        // Marks the current code's row, which works because a row's position equals its language
        // code.
        adapter.setItemChecked(translateLang, true)
        translateMenuAdapter = adapter
        val menu = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        rootBinding.translateOPrSelectContainer.addView(menu)
        // The menu starts hidden; the language icon toggles it.
        rootBinding.translateOPrSelectContainer.visibility = View.GONE
        rootBinding.languageTranslateIv.setOnClickListener {
            rootBinding.translateOPrSelectContainer.visibility =
                if (rootBinding.translateOPrSelectContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * 菜单里选了翻译语言: 收起菜单, 收到的消息按新语言重新翻译
     */
    fun onTranslateLangSelected(position: Int) {
        translateLang = position
        // Clearing the cache makes every received row request a translation again in the new
        // language on its next bind. Results still in flight for the old language are discarded by
        // the language check in bindTranslation.
        translations.clear()
        translateMenuAdapter?.notifyDataSetChanged()
        rootBinding.translateOPrSelectContainer.visibility = View.GONE
        messageAdapter.notifyDataSetChanged()
    }

    /**
     * 按住说话, 识别出的文字翻译后确认发送
     */
    private fun initVoiceInput() {
        // The translate panel is tied to the view lifecycle and stays hidden until the voice icon
        // is tapped.
        val translateComponent = TranslateComponent(rootBinding.translateComponent, viewLifecycleOwner)
        translateComponent.attach()
        translateComponent.hideView()
        val record = RecordComponent(requireActivity())
        recordComponent = record
        // The recorder is started once here and released in onDestroyView.
        record.start()
        // Recognised text goes to the translate panel; an empty recognition only shows a toast.
        record.setRecognizeCallback {
            val text = it.text ?: ""
            if (text.isEmpty()) {
                ToastUtils.showShort(R.string.sorry_no_text_recognized)
            } else {
                translateComponent.resetPanel()
                translateComponent.translate(text)
            }
        }
        // The panel's upload events drive the recorder: start begins recording, success stops
        // recognition, and failure stops the WAV recording.
        translateComponent.setRecognizeCallback(object : UploadCallback {
            override fun onUploadStart() {
                record.startRecord()
            }

            override fun onUploadSuccess() {
                record.stopRecognition()
            }

            override fun onUploadFailed() {
                record.stopWavRecording()
            }
        })
        // The confirmed text goes through sendText, so blank text is dropped and the list scrolls
        // to the new message.
        translateComponent.setResultCallback { text ->
            sendText(text)
            translateComponent.hideView()
        }
        rootBinding.switchToVoiceLayoutIv.setOnClickListener {
            translateComponent.showPanel()
        }
    }

    /**
     * 对方不是好友: 顶部按钮申请加好友或取消申请
     */
    private fun initStrangerPanel(stranger: MineFriendListResult.FriendContent) {
        val panel = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_stranger_top_panel, rootBinding.mAttachedInfoContainer, false)
        rootBinding.mAttachedInfoContainer.addView(panel)
        val bind = LayoutStrangerTopPanelBinding.bind(panel)
        // The label reflects hasAdd at the time the panel is built.
        bind.actionButton.text = AppEt.getString(
            if (stranger.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) R.string.cancel_add_request else R.string.add_to_friend
        )
        bind.actionButton.setOnClickListener {
            // A new tap disposes any pending add or cancel request, so only one is outstanding.
            RxDisposeHelper.disposeQuietly(requestDisposable)
            // hasAdd is read again on each tap, so the request sent follows the current value
            // rather than the one used for the label.
            requestDisposable = if (stranger.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
                VideoSameIndustryModel.cancelFriendRequest(
                    requireContext(), stranger.outId, CancelRequestResultHandler(bind, this), ToastUtils::showShort
                )
            } else {
                VideoSameIndustryModel.requestAddFriend(
                    requireContext(), stranger.outId, AddRequestResultHandler(this, bind), ToastUtils::showShort
                )
            }
        }
    }

    private fun showMessageMenu(anchor: View, message: Message) {
        // Each entry carries a filter, and entries whose filter rejects the message are removed.
        // The withdraw entry passes only for own messages.
        val entries = listOf(
            EditIndustryOprEntity(0, AppEt.getString(R.string.copy)),
            EditIndustryOprEntity(0, AppEt.getString(R.string.forward)),
            EditIndustryOprEntity(0, AppEt.getString(R.string.save)),
            EditIndustryOprEntity(0, AppEt.getString(R.string.delete)),
            EditIndustryOprEntity(0, AppEt.getString(R.string.withdraw)).setFilterAction { isMine(it) }
        ).filter { it.filter(message) }
        val shower = MsgOprPopUpWindowShower(anchor)
        // Whatever the chosen action changed, closing the menu rereads the list without scrolling.
        shower.onDismiss = { refreshMessages(false) }
        shower.show(entries, MessageLongClickHandler(this, message, shower))
    }

    companion object {
        /**
         * One page of history; also the initial shownCount.
         */
        private const val PAGE_SIZE = 20
        private const val LEFT_VIEW_TYPE = 0
        private const val RIGHT_VIEW_TYPE = 1
    }
}
