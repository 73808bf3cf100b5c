package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：给评论点赞
 */
object AddCommentPraiseFunction : (TellaDorApi, RequestBody) -> Observable<HttpResult<Int>>
by TellaDorApi::addCommentPraise
