/*
 * Stateless object forwarding the caller-built RequestBody to the API's delete call, unchanged, so
 * the body must already hold everything the call needs.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 按 id 删除行业视频
 */
internal object DeleteIndustryVideoByIdRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // The Observable is returned without subscribing, so threading and error handling belong
        // to the caller.
        return api.deleteIndustryVideoById(param)
    }

}
