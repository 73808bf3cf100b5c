/*
 * Calling this with a service and body runs slightFlowsVideoSearch on that service, returning an
 * Observable whose wrapped result is a PageInfoResult of LessonContentModel items.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object SlightFlowsVideoSearchRequest:Function2<ApiService,RequestBody,Observable<HttpResult<PageInfoResult<LessonContentModel>>>> by ApiService::slightFlowsVideoSearch
