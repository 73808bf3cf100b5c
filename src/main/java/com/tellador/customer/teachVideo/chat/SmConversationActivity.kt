/*
 * Sets a provisional title at once, may replace it when the friend list arrives, and adds the
 * conversation fragment only on first creation.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import io.rong.imlib.model.Conversation

/**
 * 会话页的容器: 标题是对方的昵称 (只带单聊的会话 id 进入时, 如推送, 从好友列表取; 不是好友时用会话 id),
 * 内容是 [SmConversationFragment], 它收到启动参数
 */
class SmConversationActivity : BaseLifeCycleActivity(R.layout.simple_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val friend = extras.getParcelable<MineFriendListResult.FriendContent>("MineFriendListResult.FriendContent")
        // Precedence is a non-empty nickname, then the targetId extra, then an empty title; e.g. a
        // friend with nickname "" falls through to the target id.
        ViewUtil.setTitle(this, friend?.nickname?.takeIf { it.isNotEmpty() } ?: extras.getString("targetId") ?: "")
        if (friend == null && extras.getString("ConversationType") == Conversation.ConversationType.PRIVATE.getName()) {
            // Only a friend whose outId, as a string, matches targetId changes the title. Failures
            // are ignored and the earlier title stays.
            VideoSameIndustryModel.obtainMyFriendList(this, { result ->
                result.friendList?.find { it.outId.toString() == extras.getString("targetId") }?.let { ViewUtil.setTitle(this, it.nickname) }
            }, {})
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentLayout, SmConversationFragment().apply {
                    arguments = bundleOf().apply { putAll(extras) }
                })
                .commit()
        }
    }
}
