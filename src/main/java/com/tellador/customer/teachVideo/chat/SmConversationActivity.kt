package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * 会话页的容器: 标题是对方的昵称 (没有时用会话 id), 内容是 [SmConversationFragment], 它收到启动参数
 */
class SmConversationActivity : BaseLifeCycleActivity(R.layout.simple_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val friend = extras.getParcelable<MineFriendListResult.FriendContent>("MineFriendListResult.FriendContent")
        ViewUtil.setTitle(this, friend?.nickname?.takeIf { it.isNotEmpty() } ?: extras.getString("targetId") ?: "")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentLayout, SmConversationFragment().apply {
                    arguments = bundleOf().apply { putAll(extras) }
                })
                .commit()
        }
    }
}
