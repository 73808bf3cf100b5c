/*
 * Runs a one-to-one chat screen: it reads the friend from the launching intent, loads message
 * history into a RecyclerView through an AsyncListDiffer, and appends the user's own messages
 * locally after a send succeeds. Incoming rows can be shown translated. Picking a language in the
 * translate menu switches every incoming row into translated mode, and each bind queues the row's
 * text. One IO coroutine drains that queue, caches results by message id and refreshes rows
 * through a payload rebind. Voice input goes from RecordComponent recognition into
 * TranslateComponent, whose result is sent as a message; both components and the menu are built
 * only once the activity is resumed, which is why the focus listener and onDestroy check for
 * initialization.
 */
package com.tellador.customer.teachVideo.function

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.TranslateComponent
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.ActivityChatWithFriendBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendLeftBinding
import com.tellador.customer.databinding.RecyclerItemLayoutChatWithFriendRightBinding
import com.tellador.customer.helper.RongImClientHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.audio.RecordComponent
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.websocket.WebSocketEcho
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.youdao.sdk.app.Language
import com.youdao.sdk.ydtranslate.TranslateParameters
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

/**
 * 私聊窗口
 */
class ChatWithFriendActivity : BaseLifeCycleActivity(R.layout.activity_chat_with_friend) {
    /**
     * Friend taken from the intent in onCreate; loading, sending, dialing and read-marking all
     * return early while it is null.
     */
    private var friendContent: MineFriendListResult.FriendContent? = null
    /**
     * Handle of the current history request; onMessageFlush disposes it before starting a reload.
     */
    private var httpDisposable: Disposable? = null
    internal lateinit var translateComponent: TranslateComponent
    internal lateinit var recordComponent: RecordComponent
    internal lateinit var adapter: ListSimpleTypesAdapter<SendFriendMessage>
    /**
     * Translate menu, created once the activity is resumed and cleared in onDestroy; the language
     * button does nothing while it is null.
     */
    private var translatePresenter: ChatTranslatePresenter? = null
    /**
     * The single translation worker started by runTranslateTask; starting a new one cancels the
     * previous one first.
     */
    private var translateJob: Job? = null
    /**
     * Set while the worker is suspended on an empty queue; enqueueTranslation and onDestroy resume
     * it with 1, a value that is only logged.
     */
    internal var translateContinuation: CancellableContinuation<Int>? = null
    /**
     * One pending translation: request parameters, source text and the adapter position at enqueue
     * time, which later selects the message whose id keys the result.
     */
    class TranslateTask(val parameters: TranslateParameters?,
                        val text: String?,
                        val position: Int)
    /**
     * Filled on the main thread by enqueueTranslation and polled by the IO worker, so a concurrent
     * queue is used; cleared when the target language changes.
     */
    private lateinit var translateTasks: ConcurrentLinkedQueue<TranslateTask>
    /**
     * Translated text keyed by message id; every access is synchronized because the worker writes
     * on an IO thread while binds read on the main thread.
     */
    private val translateResults = ArrayMap<Int,String>();

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        if (::recordComponent.isInitialized) {
            recordComponent.release()
        }
        // Wakes a worker suspended on an empty queue before its job is cancelled below, then drops
        // the reference.
        translateContinuation?.takeIf { it.isActive }?.apply {
            resume(1)
            translateContinuation = null
        }
        translatePresenter = null
        if (translateJob != null) {
            translateJob?.takeIf { it.isActive }?.cancel()
            translateJob = null
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        friendContent =
            intent.getParcelableExtra<MineFriendListResult.FriendContent>(
                "MineFriendListResult.FriendContent"
            )
        ViewUtil.setTitle(this@ChatWithFriendActivity, "")
        configView()
        val simpleFormat =
            SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault())
        rootBinding.chatListRv.layoutManager = LinearLayoutManager(this)
        // The first lambda maps a view type to a layout; the second sends item type 1 (own
        // messages, see buildSelfMessage) to rightViewType and any other type to leftViewType.
        adapter = ListSimpleTypesAdapter<SendFriendMessage>(this, ArrayList<SendFriendMessage>(),
            { it ->
                if (it == leftViewType) {
                    return@ListSimpleTypesAdapter R.layout.recycler_item_layout_chat_with_friend_left
                } else {
                    return@ListSimpleTypesAdapter R.layout.recycler_item_layout_chat_with_friend_right
                }
            },
            { position ->
                return@ListSimpleTypesAdapter if (adapter.getItem(position).type == 1) {
                    rightViewType
                } else {
                    leftViewType
                }
            }
        )
        rootBinding.chatListRv.adapter = adapter
        // Bubble backgrounds are set once per created holder: incoming rows get the white bubble
        // and outgoing rows the green one.
        adapter.createCallback = setCreateCallback@{ holder, viewType ->
            val itemView = holder?.itemView ?: return@setCreateCallback
            if (viewType == leftViewType) {
                RecyclerItemLayoutChatWithFriendLeftBinding.bind(itemView).apply {
                    leftTextContainer.background = createRightBubbleDrawable()
                }
            } else {
                RecyclerItemLayoutChatWithFriendRightBinding.bind(itemView)
                    .apply {
                        contentText.background = createLeftBubbleDrawable()
                    }
            }
        }
        // Partial rebinds, such as the worker's notifyItemChanged with the translated text as
        // payload, refresh only the translation views; the payload is ignored because bindItem
        // reads the cache.
        adapter.payloadBindCallback = setPayloadBindCallback@{ holder, item, position, payloads ->
            if(holder == null || item == null){
                return@setPayloadBindCallback
            }
            bindItem(holder)
        }
        adapter.bindCallback = setBindCallback@{ holder,item,_ ->
            val itemView = holder?.itemView ?: return@setBindCallback
            if (item == null) {
                return@setBindCallback
            }
            val viewType = holder.itemViewType
            if (viewType == leftViewType) {
                RecyclerItemLayoutChatWithFriendLeftBinding.bind(itemView)
                    .apply {
                        // The incoming avatar opens the video detail screen with this message's
                        // lesson model; the outgoing avatar opens SameIndustryManagerActivity with
                        // no extras.
                        image.setOnClickListener {
                            val bundle = bundleOf("LessonContentModel" to item.toLessonContentModel())
                            ThreadUtils2.execute(Runnable {
                                ActivityNavigator.start(
                                    this@ChatWithFriendActivity, ClickSeeUserVideoDetailActivity::class.java,
                                    bundle, true, null
                                )
                            })
                        }

                        contentText.text = item.content
                        sendTimeText.text = simpleFormat.format(item.updateTime)
                        val url = item.avatarUrl
                        ViewDataBinder.bind(image, ViewDataBinder.obtainCircleTag(url))
                    }
                // Runs after contentText is filled, because bindItem queues translation from that
                // text.
                bindItem(holder)
            } else {
                RecyclerItemLayoutChatWithFriendRightBinding.bind(itemView)
                    .apply {
                        image.setOnClickListener {
                            ThreadUtils2.execute(Runnable {
                                ActivityNavigator.start(
                                    this@ChatWithFriendActivity,
                                    SameIndustryManagerActivity::class.java,
                                    null, true, null
                                )
                            })
                        }
                        contentText.text = item.content
                        sendTimeText.text = simpleFormat.format(item.updateTime)
                        val url = item.avatarUrl
                        ViewDataBinder.bind(image, ViewDataBinder.obtainCircleTag(url))
                    }
            }
        }

        // Rows match by id and are redrawn when equals reports a change; the adapter reads its
        // current list from this differ.
        val differ = AsyncListDiffer<SendFriendMessage>(
            adapter, object : DiffUtil.ItemCallback<SendFriendMessage>() {
                override fun areItemsTheSame(
                    oldItem: SendFriendMessage,
                    newItem: SendFriendMessage
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SendFriendMessage,
                    newItem: SendFriendMessage
                ): Boolean {
                    return oldItem == newItem
                }

            })
        adapter.setListDiffer(differ)
        if (!::translateTasks.isInitialized) {
            translateTasks = ConcurrentLinkedQueue<TranslateTask>()
        }
        rootBinding.languageTranslateIv.setOnClickListener {
            translatePresenter?.show(it)
        }
        EventBusUtils.register(this)
        friendContent?.let { content ->
            val outId = content.outId
            // A positive, valid outId loads history directly; otherwise the friend is first
            // searched by nickname. The fallback passes the outId captured before the search, so
            // with outId 0 updateChatRecordRead(0) does nothing.
            if(outId > 0 && !content.outIdError){
                loadHttpData {
                    scrollToBottom()
                    updateChatRecordRead(outId)
                }
            }else {
                VideoSameIndustryModel.searchFriendList(this,
                    content.nickname, {
                        loadHttpData {
                            scrollToBottom()
                            updateChatRecordRead(outId)
                        }
                    }, {

                    })
            }
        }
    }

    /**
     * leftViewType is for incoming messages and rightViewType for the user's own.
     */
    private val leftViewType = 1
    private var rightViewType = 2

    // 左侧消息：翻译模式下显示译文，点击按钮切换查看原文
    private fun bindItem(holder: ViewHolder) {
        val itemView = holder.itemView
        // Outgoing rows have no translation views.
        if (holder.itemViewType != leftViewType)
            return
        RecyclerItemLayoutChatWithFriendLeftBinding.bind(itemView).apply {
            // In translated mode translateText is shown with a toggle button. contentText
            // keeps the original text but stays hidden until the toggle reveals it. languageIndex
            // starts at englishIndex, so rows show only the original until a menu item is picked.
            if (languageIndex == vietnameseIndex) {
                divider.isVisible = true
                seeOriginTextBtn.isVisible = true
                translateText.isVisible = true
                contentText.isVisible = false
                // The message is looked up by the holder's current adapter position.
                val item = adapter.getItem(holder.bindingAdapterPosition)
                val key = item.id
                // Only messages without a cached result are queued. The text comes from
                // contentText, which the full bind filled from item.content. The recorded
                // position is the adapter position at bind time.
                val cached = synchronized(translateResults) { translateResults[key] }
                if (cached.isNullOrEmpty()) {
                    println("xxxx itemDataPartUpdateCallback pos = ${holder.bindingAdapterPosition}")
                    enqueueTranslation(contentText.text.toString(), targetLanguage, holder.bindingAdapterPosition)
                } else {
                    translateText.text = cached
                }
                // Holders are recycled between messages, so the listener is replaced on every bind
                // to capture this binding's views.
                if (seeOriginTextBtn.hasOnClickListeners()) {
                    seeOriginTextBtn.setOnClickListener(null)
                }
                seeOriginTextBtn.setOnClickListener {
                    // The toggle reveals or hides the original text and relabels the button to
                    // collapse while the original is shown.
                    if (contentText.isVisible) {
                        contentText.isVisible = false
                        seeOriginTextBtn.text = DensityUtils.getString(R.string.text_see_origin_message)
                    } else {
                        contentText.isVisible = true
                        seeOriginTextBtn.text = getString(R.string.collpse)
                    }
                }

            } else {
                // Original mode hides every translation view and shows contentText.
                divider.isVisible = false
                seeOriginTextBtn.isVisible = false
                translateText.isVisible = false
                contentText.isVisible = true
            }
        }
    }

    internal fun loadHttpData(block: ()->Unit){
        val friend = friendContent ?: return
        val outId = friend.outId
        // The list is submitted and block runs only in the success callback; the error callback is
        // empty, so after a failure the list stays as it was and block never runs.
        httpDisposable = VideoSameIndustryModel.loadFriendMessages(
            this@ChatWithFriendActivity,
            outId, { messages ->
                adapter.getListDiffer()?.submitList(messages)
                block.invoke()
            }, {

            })
        // The RongIM history request is issued with a callback that ignores its result.
        RongImClientHelper.getHistoryMessages(outId.toString(),-1,10){
            _,_ ->
        }
    }

    private fun configView(){
        val friend = friendContent ?: return
        ViewUtil.setTitle(this@ChatWithFriendActivity, friend.nickname)
        val activity = this
        // ACTION_DIAL only opens the dialer with the friend's tel filled in; it places no call.
        rootBinding.callPhoneIv.setOnClickListener {
            with(it) {
                startActivity(
                    Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:${friend.tel}"))
                )
            }
        }
        // Empty input is ignored; the field is cleared only after a successful send.
        rootBinding.sendMsgBtn.setOnClickListener {
            val msg = activity.rootBinding.inputMsgEt.text.toString()
            if (msg.isNotEmpty()) {
                activity.sendMsgToFriend(msg)
            }
        }
        onFocusChangeCallback()
        val lifecycleOwner: LifecycleOwner = this
        // Recognized speech goes to handleRecognizedText, and TranslateComponent's result goes
        // straight to sendMsgToFriend.
        lifecycleScope.launchWhenResumed {
            translateComponent = TranslateComponent(rootBinding.translateComponent, lifecycleOwner)
            translateComponent.attach()
            recordComponent = RecordComponent(this@ChatWithFriendActivity)
            recordComponent.start()
            recordComponent.setRecognizeCallback { result ->
                handleRecognizedText(result)
            }
            translateComponent.setResultCallback { text ->
                sendMsgToFriend(text)
            }
            translateComponent.setRecognizeCallback(ConfigViewUploadCallback(this@ChatWithFriendActivity))
            rootBinding.switchToVoiceLayoutIv.setOnClickListener {
                rootBinding.inputMsgEt.clearFocus()
                translateComponent.showPanel()
            }
        }
        lifecycleScope.launchWhenResumed {
            // Its callback gets the menu position, which indexToLanguage maps, so the menu order
            // must stay Chinese, English, Vietnamese.
            if(translatePresenter == null){
                translatePresenter = ChatTranslatePresenter(this@ChatWithFriendActivity,
                    { position, _ ->
                        val newLanguage = indexToLanguage(position)
                        // A real language change drops cached results and pending tasks, since
                        // both belong to the old target; picking the same language keeps them.
                        if (newLanguage != targetLanguage) {
                            synchronized(translateResults) { translateResults.clear() }
                            translateTasks.clear()
                        }
                        targetLanguage = newLanguage
                        // Every pick, including Chinese, puts incoming rows into translated mode.
                        if (languageIndex != vietnameseIndex) {
                            languageIndex = vietnameseIndex
                        }
                        // Restarts the worker if it has ended, for example after an error; the
                        // full rebind then makes each incoming row queue its text.
                        if (!isTranslateJobActive()) {
                            runTranslateTask()
                        }
                        adapter.notifyDataSetChanged()
                    })
                val menu = arrayOf(
                    DensityUtils.getString(R.string.translate_to_chinese),
                    DensityUtils.getString(R.string.translate_to_english),
                    DensityUtils.getString(R.string.translate_to_vietnamese),
                )
                translatePresenter?.setItems(menu)
            }
        }
    }

    // 当前显示模式，等于 vietnameseIndex 时左侧消息显示译文
    internal var languageIndex = 1
    private val englishIndex = 1
    /**
     * The value the menu callback always assigns to languageIndex; bindItem compares only against
     * it.
     */
    internal val vietnameseIndex = 2

    /**
     * An empty result only shows a toast; otherwise the panel is reset and the text translated,
     * and that translation reaches sendMsgToFriend through the callback set in configView.
     */
    internal fun handleRecognizedText(result: WebSocketEcho.WebSocketMessage){
        val value = result.text ?: ""
        if(value.isNotEmpty()){
            translateComponent.resetPanel()
            translateComponent.translate(value)
        } else {
            ToastUtils.showShort(R.string.sorry_no_text_recognized)
        }
    }

    private fun onFocusChangeCallback() {
        val activity = this@ChatWithFriendActivity
        // When the text input gains focus, the voice panel is hidden if it exists, and the list
        // scrolls to the end if the keyboard is showing.
        val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus == activity.rootBinding.inputMsgEt) {
                if (::translateComponent.isInitialized) {
                    activity.translateComponent.hideView()
                }
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    activity.scrollToBottom()
                }
            }
        }
        activity.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        // The global listener is removed on destroy so the window's tree observer no longer calls
        // into this activity.
        activity.lifecycle.addObserver(OnDestroyLifeObserver {
            activity.window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        })
    }

    internal fun scrollToBottom(){
        // Posted so it runs on a later main-loop pass; an empty list gives lastPosition -1 and
        // nothing scrolls.
        rootBinding.chatListRv.post {
            val lastPosition = adapter.itemCount - 1
            val layoutManager = rootBinding.chatListRv.layoutManager as? LinearLayoutManager
            if(lastPosition >= 0 && layoutManager != null){
                layoutManager.scrollToPositionWithOffset(lastPosition,0)
            }
        }
    }

    /**
     * cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
     * the top-left corner is square and the others are 24 dp; used for incoming rows.
     */
    private fun createRightBubbleDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.WHITE)
            val radius = DensityUtils.dp2px(24f).toFloat()
            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
        }
    }

    /**
     * Green fill with only the top-right corner square; used for outgoing rows.
     */
    private fun createLeftBubbleDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#FFABE880")) // 指定填充颜色
            val radius = DensityUtils.dp2px(24f).toFloat()
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
        }
    }

    /**
     * EventBus handler registered in onCreate; it reloads only for the open friend, disposing any
     * pending load first, and unlike the first load it does not mark records read.
     */
    @Subscribe
    fun onMessageFlush(event: FlushFriendMsgRecordEvent) {
        val friend = friendContent ?: return
        if (friend.outId == event.outId){
            RxDisposeHelper.dispose(httpDisposable)
            loadHttpData {
                scrollToBottom()
            }
        }
    }

    internal fun sendMsgToFriend(content: String) {
        val friend = friendContent ?: return
        val outId = friend.outId
        // On success the text is appended as an own message to a copy of the current list; a new
        // list is needed because AsyncListDiffer ignores resubmission of the same list instance.
        // No failure callback is passed.
        RongImClientHelper.sendTextMessage(outId, content, {
            val list = adapter.getCurrentList()
            val newList = (list ?: emptyList()).toMutableList()
            newList.add(buildSelfMessage(content))
            adapter.getListDiffer()?.submitList(newList)
            rootBinding.inputMsgEt.setText("")
            scrollToBottom()
        },null )
    }

    /**
     * type 1 routes the row to rightViewType; outId and userId are both set to the current user's
     * id.
     */
    private fun buildSelfMessage( msg: String): SendFriendMessage {
        return SendFriendMessage().apply {
            type = 1
            avatarUrl = PersistKeys.getAvatarUrl()
            nickname = PersistKeys.getNickname()
            updateTime = System.currentTimeMillis()
            createTime = System.currentTimeMillis()
            outId = PersistKeys.getUserId()
            content = msg
            userId = PersistKeys.getUserId()
        }
    }

    internal fun runTranslateTask(){
        println("xxxx run task runTranslateJob")
        if (translateJob != null) {
            translateJob?.takeIf { it.isActive }?.apply {
                cancel()
            }
            translateJob = null
        }
        // One task per iteration: take the next task, or suspend until enqueueTranslation or
        // onDestroy resumes the stored continuation.
        translateJob = lifecycleScope.launch(Dispatchers.IO) {
            println("xxxx ${Thread.currentThread().name} run runTranslateTask()")
            // Unbuffered channel handed to each TranslateResultHandler; waiting on receive keeps
            // one request in flight at a time.
            val channel = Channel<String>()
            while (true) {
                if (translateJob?.isCancelled == true) {
                    break
                }
                // Any exception is caught here, including the CancellationException raised when
                // the job is cancelled while suspended or receiving, and it ends the loop below.
                val ret = runCatching {
                    require(::translateTasks.isInitialized) { "tasks is not initialized ..." }
                    println("xxxx wait to get a translate item")
                    var task = translateTasks.poll()
                    if (task == null) {
                        // 没有任务时挂起，等新任务入队后再恢复
                        println("xxxx run suspendCancellableCoroutine")
                        val suspendResult = suspendCancellableCoroutine<Int> { continuation ->
                            this@ChatWithFriendActivity.translateContinuation = continuation
                            continuation.invokeOnCancellation {
                                this@ChatWithFriendActivity.translateContinuation = null
                            }
                        }
                        println("xxxx ijjj = $suspendResult")
                        // If the queue is still empty after a wake-up, as after onDestroy, the
                        // iteration ends without error and the loop returns to the cancellation
                        // check.
                        task = translateTasks.poll() ?: return@runCatching
                    }
                    println("xxxx run translate item")
                    // Tasks with no parameters or empty text are skipped.
                    if (task.parameters != null && !task.text.isNullOrEmpty()) {
                        val currentTimeMillis = System.currentTimeMillis()
                        YoudaoApi.translate(
                            task.parameters!!, task.text!!, currentTimeMillis.toString(),
                            TranslateResultHandler(currentTimeMillis, this@launch, channel)
                        )
                        val text = channel.receive()
                        // Empty results are not cached, so the row queues its text again on its
                        // next bind.
                        if (text.isNotEmpty()) {
                            // The result is stored under the id of the message now at the recorded
                            // position, and that row is rebound on the main thread through the
                            // payload path.
                            val item = adapter.getItem(task.position)
                            val key = item.id
                            synchronized(translateResults) { translateResults.put(key, text) }
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemChanged(task.position, text)
                            }
                        }
                    }
                }
                // After a failure the worker stays stopped until a later menu pick restarts it
                // through isTranslateJobActive.
                if (ret.isFailure) {
                    println("xxxx run while task occur a error ${ret.exceptionOrNull()?.message ?: ""}")
                    break
                }
            }
            println("xxxx runTranslateJob i'm exist ")
            channel.close()
        }
    }

    /**
     * Chinese targets are never queued. Adding a task resumes a worker suspended on an empty
     * queue; if the worker has ended, the task waits until the next menu pick restarts it.
     */
    private fun enqueueTranslation(text: String, targetLanguage: Language, rp: Int) {
        if(Language.CHINESE == targetLanguage){
            return
        }
        translateTasks.add(TranslateTask(
            YoudaoApi.buildTranslateParameters(Language.CHINESE, targetLanguage), text, rp ))
        translateContinuation?.takeIf { it.isActive }?.apply {
            resume(1)
        }
        println("xxxx start translate $text to $targetLanguage")
    }

    private val rootBinding by lazy {
        // Binds to the content view lazily, on first access, which happens in configView during
        // onCreate.
        ActivityChatWithFriendBinding.bind(ActivityEt.contentView(this))
    }

    /**
     * Starts as CHINESE; the menu callback compares against it to decide whether cached
     * translations are dropped.
     */
    internal var targetLanguage: Language = Language.CHINESE
    internal fun indexToLanguage(pos: Int): Language {
        // Example: position 2 gives VIETNAMESE, and any position outside 0 to 2 falls back to
        // ENGLISH.
        val language = when (pos) {
            0 -> Language.CHINESE
            1 -> Language.ENGLISH
            2 -> Language.VIETNAMESE
            else -> Language.ENGLISH
        }
        return language
    }

    internal fun isTranslateJobActive(): Boolean{
        // True only for a job that exists, is active and has not been cancelled.
        return translateJob != null && translateJob!!.isActive && !translateJob!!.isCancelled
    }

    internal fun updateChatRecordRead(position: Int){
        val friend = friendContent ?: return
        // Callers pass the friend's outId as position; the request is made only for a positive id
        // with readCount above zero, and both callbacks are empty.
        if(position > 0 && friend.readCount > 0){
            VideoSameIndustryModel.updateChatRecordRead(this, position, {
            }, {
            })
        }
    }
}
