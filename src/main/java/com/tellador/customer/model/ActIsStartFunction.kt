package com.tellador.customer.model

import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

/**
 * 功能描述：查询活动是否已开始的网络请求方法
 */
object ActIsStartFunction :
    (TellaDorApi) -> Observable<HttpResult<ActStartTimeResult>> by TellaDorApi::actIsStart
