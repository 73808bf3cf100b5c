/*
 * Wraps ApiService.videoListWithIndustry as a function of the service and a request body, yielding
 * a paged LessonContentModel result.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Stateless singleton that adapts videoListWithIndustry to Function2. The body is passed on
 * unchanged, and the paged result is returned without scheduling or mapping.
 */
internal object LoadVideoListWithSameIndustryFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<PageInfoResult<LessonContentModel>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // Any page or filter data the request needs must already be inside body, because nothing
        // is added or read here.
        return api.videoListWithIndustry(body)
    }
}
