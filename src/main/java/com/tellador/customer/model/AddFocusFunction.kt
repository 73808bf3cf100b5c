package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：关注视频的网络请求方法
 */

object AddFocusFunction : (TellaDorApi, RequestBody) -> Observable<HttpResult<EmptyResult>>
        by TellaDorApi::addFocus
