/*
 * Turns an ApiService and an optional request body into the getDataBySource Observable, which
 * yields TechVideoStaticData wrapped in HttpResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetDataBySource : (ApiService, RequestBody?) -> Observable<HttpResult<TechVideoStaticData>> {

    override fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<TechVideoStaticData>> {
        // The body goes through unchanged, including null; no checks or mapping happen here.
        return api.getDataBySource(body)
    }
}
