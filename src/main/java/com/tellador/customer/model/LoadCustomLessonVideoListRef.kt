/*
 * Wraps one ApiService list request as a function object that takes the service and a request body
 * and returns its Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object LoadCustomLessonVideoListRef : (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // Nothing wraps the call: the body passes through and the service's Observable of a
        // PageInfoResult of LessonContentModel is returned as is.
        return api.loadCustomLessonVideoList(body)
    }
}
