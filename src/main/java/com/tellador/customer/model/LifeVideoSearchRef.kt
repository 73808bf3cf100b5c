/*
 * Wraps one ApiService search request as a function object that takes the service and a request
 * body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object LifeVideoSearchRef : (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // The body goes to the service as given; the result is a PageInfoResult of
        // LessonContentModel inside HttpResult, returned with no mapping.
        return api.liftVideoSearch(body)
    }
}
