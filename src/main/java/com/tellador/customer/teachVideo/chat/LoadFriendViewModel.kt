/*
 * Bridges two EventBus events to one callback set by the screen: a new friend message and a
 * read-count update both ask for the friend list to be reloaded.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.ViewModel
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent
import com.tellador.customer.model.entity.eventbus.UpdateMessageReadCount
import com.tellador.customer.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 好友列表里的未读数随消息变化: 有新消息或消息已读时通知页面重新加载好友列表
 */
class LoadFriendViewModel : ViewModel() {
    private var onFriendListChanged: (() -> Unit)? = null

    init {
        // Registered for the whole life of the view model and unregistered in onCleared, so events
        // stop once the owner is gone.
        EventBusUtils.register(this)
    }

    /**
     * Only one callback is kept; a new one replaces the old, and events arriving before any is set
     * are dropped.
     */
    fun setOnFriendListChanged(callback: () -> Unit) {
        onFriendListChanged = callback
    }

    /**
     * MAIN mode delivers on the main thread, so the callback can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendMessage(event: FlushFriendMsgRecordEvent) {
        onFriendListChanged?.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageRead(event: UpdateMessageReadCount) {
        onFriendListChanged?.invoke()
    }

    override fun onCleared() {
        EventBusUtils.unregister(this)
        onFriendListChanged = null
    }
}
