package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

/**
 * 功能描述：添加教育视频数据
 */
object AddEducationVideoFunction :
    (TellaDorApi, UploadVideoParam) -> Observable<HttpResult<EmptyResult>>
    by TellaDorApi::addEducationVideo
