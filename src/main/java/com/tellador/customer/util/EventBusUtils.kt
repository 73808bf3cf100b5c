/*
 * Puts registration, unregistration and posting on the default EventBus behind static calls, with
 * two fixed events for login and profile changes.
 */
package com.tellador.customer.util

import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * EventBus 注册、注销和发送事件
 */
object EventBusUtils {

    /** 已注册的订阅者不再重复注册；没有 @Subscribe 方法的（如课程详情页）无事可收，不注册 */
    @JvmStatic
    fun register(subscriber: Any) {
        // getMethods sees only public methods, which matches EventBus looking only at public
        // @Subscribe methods.
        if (!EventBus.getDefault().isRegistered(subscriber)
            && subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        // Calling this twice, or for an object that was never registered, does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /** 登录成功 */
    @JvmStatic
    fun postLoginEvent() {
        post(UserLoginEvent())
    }

    /** 昵称、头像修改后刷新用户信息(含融云的用户信息) */
    @JvmStatic
    fun notifyUserInfoChanged() {
        post(UpdateUserHeadEvent(true))
    }
}
