package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 按 id 删除行业视频
 */
internal object DeleteIndustryVideoByIdRequest :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {
    /**
     * Stateless, so reuse across calls is fine; the body reaches deleteIndustryVideoById
     * unchanged.
     */
    override fun invoke(
        api: ApiService,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        return api.deleteIndustryVideoById(param)
    }

}
