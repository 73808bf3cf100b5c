/*
 * Routes a push tap from an Activity. It does nothing unless QuickAccessRegistry reports that it
 * is available. Only a ComponentActivity gets the lifecycle check, and any other activity goes
 * straight to the delayed navigation.
 */
package com.tellador.customer.index

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.chat.ConversationLauncher
import com.tellador.customer.teachVideo.chat.FriendShowActivity
import com.tellador.customer.util.DelayHelper
import com.ixsatix.bclient.stores.util.ActivityNavigator
import io.rong.imlib.model.Conversation

/**
 * 推送点击跳转路由（"4"=FriendShowActivity，其他=私聊会话）。
 * 当前 Activity 未处于 RESUMED 时先 [ActivityManager.moveTaskToFront] 把 Task 拉回前台，
 * 再延迟 133ms 执行跳转。
 */
object PushNavigator {

    /**
     * @param pushType 推送 type，"4" 打开 FriendShowActivity，其他打开私聊会话
     * @param targetId 目标 ID：非 "4" 时作为私聊对象 ID
     */
    @JvmStatic
    fun navigate(activity: Activity, pushType: String, targetId: Int) {
        if(!QuickAccessRegistry.isAvailable()){
            return
        }
        if (activity is ComponentActivity) {
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // moveTaskToFront needs the REORDER_TASKS permission, and MOVE_TASK_WITH_HOME
                // places the home screen just behind the task.
                am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            }
        }
        // The delay applies even when the activity is already resumed, and the lambda holds the
        // activity until it runs.
        DelayHelper.runDelayed(133L) {
            if (pushType == "4") {
                ActivityNavigator.start(activity, FriendShowActivity::class.java, null, true)
            } else {
                // For example, targetId 42 is passed as the conversation id "42".
                ConversationLauncher.launch(activity, Conversation.ConversationType.PRIVATE, targetId.toString())
            }
        }
    }
}
