package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object DeleteNotificationByIdRequest :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {
    /**
     * Holds no state; the body is forwarded to deleteNotificationById without change.
     */
    override fun invoke(
        api: ApiService,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        return api.deleteNotificationById(param)
    }

}
