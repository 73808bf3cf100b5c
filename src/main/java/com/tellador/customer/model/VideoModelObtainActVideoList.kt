/*
 * Function object that calls ApiService.actVideoList with a caller-built RequestBody and returns
 * the paged LessonContentModel Observable unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelObtainActVideoList :
    (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // The object's name says Obtain, but the endpoint it calls is actVideoList, so search by
        // that name when tracing the request.
        return api.actVideoList(params)
    }

}
