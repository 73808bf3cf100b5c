/*
 * Function object that forwards a RequestBody to ApiService.noticeStateUpdate and returns its
 * Observable as is. The result type is EmptyResult, so only success or failure carries meaning.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelNoticeStateUpdate :
    (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        return api.noticeStateUpdate(params)
    }

}
