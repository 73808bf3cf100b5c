/*
 * Handles a failed collect request, turning an already-collected reply into a success.
 */
package com.tellador.customer.model

import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 功能描述：收藏视频请求出错时的处理，若提示已收藏则按成功处理，否则调用失败回调
 */


class AddVideoCollectWithSourceHandler(
    private val success: (EmptyResult) -> Unit,
    private val failed: (() -> Unit)?
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        // Success needs code 1 and a message containing the localized has_collect text, matched
        // case-sensitively; any other code, including null, goes to failed, which may itself be
        // null.
        if (code != null && code == 1 && msg!!.contains(
                AppEt.getString(R.string.has_collect),
                false
            )
        ) {
            success(EmptyResult.DEFAULT)
        } else {
            failed?.invoke()
        }
    }
}
