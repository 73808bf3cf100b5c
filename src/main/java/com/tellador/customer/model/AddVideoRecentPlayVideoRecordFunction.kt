package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：添加短视频播放记录
 */
object AddVideoRecentPlayVideoRecordFunction :
    (TellaDorApi, RequestBody) -> Observable<HttpResult<EmptyResult>>
    by TellaDorApi::addVideoRecord
