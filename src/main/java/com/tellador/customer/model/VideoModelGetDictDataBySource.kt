/*
 * Function object that forwards an ApiService and an optional body to getDictDataBySource and
 * returns its Observable of TechVideoStaticData.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetDictDataBySource : (ApiService, RequestBody?) -> Observable<HttpResult<TechVideoStaticData>> {
    override fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<TechVideoStaticData>> {
        // The same call is made by VideoModelGetVideoCourseTypeStaticData and
        // VideoModelGetVideoCourseTypeWithCustomLesson, so a change to this endpoint reaches all
        // three.
        return api.getDictDataBySource(body)
    }
}
