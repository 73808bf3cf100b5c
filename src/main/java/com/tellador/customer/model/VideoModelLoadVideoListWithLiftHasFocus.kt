/*
 * Function object with the same input and result types as VideoModelLoadVideoListWithLift. It
 * calls a different endpoint, loadVideoListWithLiftHasFocus, instead.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelLoadVideoListWithLiftHasFocus :
    (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // The RequestBody and the paged LessonContentModel Observable pass through with no change,
        // so callers handle paging themselves.
        return api.loadVideoListWithLiftHasFocus(params)
    }

}
