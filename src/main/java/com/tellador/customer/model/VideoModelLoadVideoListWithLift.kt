/*
 * Function object that passes a caller-built RequestBody to ApiService.loadVideoListWithLift and
 * returns the Observable of a paged LessonContentModel result untouched.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelLoadVideoListWithLift :
    (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // The body is sent exactly as given, so its fields and paging values are up to whoever
        // builds it.
        return api.loadVideoListWithLift(params)
    }

}
