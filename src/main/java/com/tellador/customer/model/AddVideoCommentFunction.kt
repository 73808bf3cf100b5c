package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：给短视频添加评论
 */
object AddVideoCommentFunction : (TellaDorApi, RequestBody) -> Observable<HttpResult<EmptyResult>>
by TellaDorApi::addVideoComment
