package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

/**
 * 功能描述：意见反馈
 */
object AddFeedBackFunction : (TellaDorApi, FeebackParam) -> Observable<HttpResult<EmptyResult>>
by TellaDorApi::feedBack
