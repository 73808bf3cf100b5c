/*
 * Forwards a loaded page of notifications unchanged to the caller's success handler. The class
 * only adapts that lambda to a Function1, and invoke and onLoaded do the same thing.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * 加载成功回调：转发给调用方处理列表数据
 */
internal class LoadSuccessCallback(
    private val success: (PageInfoResult<BaseNotifyEntity>) -> Unit,
) : Function1<PageInfoResult<BaseNotifyEntity>, Unit> {
    override fun invoke(p1: PageInfoResult<BaseNotifyEntity>) {
        onLoaded(p1)
    }

    fun onLoaded(it: PageInfoResult<BaseNotifyEntity>) {
        success(it)
    }
}
