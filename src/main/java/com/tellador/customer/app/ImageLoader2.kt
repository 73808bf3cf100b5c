package com.tellador.customer.app

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide 的入口: 按页面、View 或 Context 取得 RequestManager, 请求跟随其生命周期
 * (使用应用注册的 Glide 组件)
 */
object ImageLoader2 {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun requestManagerFor(context: Context): RequestManager = with(context)

    @JvmStatic
    fun requestManagerFor(activity: Activity): RequestManager = with(activity)

    @JvmStatic
    fun requestManagerFor(activity: FragmentActivity): RequestManager = with(activity)

    @JvmStatic
    fun requestManagerFor(fragment: Fragment): RequestManager = with(fragment)

    @JvmStatic
    fun requestManagerFor(view: View): RequestManager = with(view)

    @JvmStatic
    operator fun get(context: Context): RequestManager = with(context)
}
