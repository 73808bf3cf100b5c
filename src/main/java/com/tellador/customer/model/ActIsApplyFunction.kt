package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoActIsApply
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

/**
 * 功能描述：查询活动报名状态的网络请求方法
 */
object ActIsApplyFunction : (TellaDorApi) -> Observable<HttpResult<VideoActIsApply>>
by TellaDorApi::actIsApply
