/*
 * Takes an ApiService and an optional body and returns the getDictDataBySource Observable,
 * yielding TechVideoStaticData.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetVideoCourseTypeWithCustomLesson :
    (ApiService, RequestBody?) -> Observable<HttpResult<TechVideoStaticData>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<TechVideoStaticData>> {
        // Makes the same call as VideoModelGetDictDataBySource and
        // VideoModelGetVideoCourseTypeStaticData, so only the body separates these requests.
        return api.getDictDataBySource(body)
    }

}
