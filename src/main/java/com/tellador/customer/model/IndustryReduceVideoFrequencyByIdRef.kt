/*
 * Wraps one ApiService request as a function object that takes the service and a body and returns
 * its Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object IndustryReduceVideoFrequencyByIdRef : (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<EmptyResult>> {
        // Nothing is added around the call; the body and the returned Observable pass straight
        // through.
        return api.industryReduceVideoFrequencyById(body)
    }
}
