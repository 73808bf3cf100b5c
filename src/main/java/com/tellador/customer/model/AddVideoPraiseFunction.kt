package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：给短视频点赞
 */
object AddVideoPraiseFunction :
    (TellaDorApi, RequestBody) -> Observable<HttpResult<Int>>
    by TellaDorApi::addVideoPraise
