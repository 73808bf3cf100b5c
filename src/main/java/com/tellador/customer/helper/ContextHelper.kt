package com.tellador.customer.helper

import android.content.Context
import com.tellador.customer.app.MyApplication

/**
 * 全局的 application context
 */
object ContextHelper {

    @JvmStatic
    fun getAppContext(): Context {
        return MyApplication.getInstance()
    }
}
