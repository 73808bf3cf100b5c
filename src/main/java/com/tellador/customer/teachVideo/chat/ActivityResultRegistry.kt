/*
 * Declares how a chat screen requests runtime permissions and observes both the per-permission
 * grant map and Int-tagged activity results.
 */
package com.tellador.customer.teachVideo.chat

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer

/**
 * 声明进行Activity
 */
interface ActivityResultRegistry {
    /**
     * 获取系统权限
     */
    fun requestPermissions(permissions: Array<String>)

    /**
     * The map is keyed by permission name, with true for granted.
     */
    fun observePermissionResults(observer: Observer<Map<String, Boolean>>)

    /**
     * 观察Activity执行结果
     */
    fun observeActivityResult(observer: Observer<Pair<Int, ActivityResult>>)
}
