/*
 * Stateless object passing the caller's RequestBody unchanged to the API's refresh-by-id call.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 按 id 刷新行业视频
 */
internal object FlushIndustryVideoByIdRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // The Observable is returned untouched; scheduling, subscription and error mapping are the
        // caller's job.
        return api.flushIndustryVideoById(param)
    }

}
