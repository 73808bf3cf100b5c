/*
 * Function object that hands a caller-built RequestBody to ApiService.increaseVideoPlayCountAction
 * and returns that call's Observable with no change, adding no logic of its own.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelIncreaseVideoPlayCountAction :
    (ApiService, RequestBody) -> Observable<HttpResult<String>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<String>> {
        return api.increaseVideoPlayCountAction(params)
    }

}
