package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：给短视频添加评论
 */
object AddVideoCommentFunction : (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>>
by ApiService::addVideoComment
