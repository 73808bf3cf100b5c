/*
 * Hosts MineFriendFragment as the whole content of the activity.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import com.tellador.customer.teachVideo.function.MineFriendFragment
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * 好友页: 好友申请、可能认识的人、好友和群组, 页面本身带返回和搜索的标题栏
 */
class FriendShowActivity : BaseLifeCycleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重建时 FragmentManager 会恢复原来的页面
        if (savedInstanceState == null) {
            // Replacing into android.R.id.content puts the fragment straight into the window's
            // content frame, so no layout file is needed.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MineFriendFragment())
                .commit()
        }
    }
}
