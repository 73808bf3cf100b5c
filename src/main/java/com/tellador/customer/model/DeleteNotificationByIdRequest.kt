/*
 * Singleton mapping an API instance and a prebuilt RequestBody to the delete-notification
 * Observable, adding nothing to the body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object DeleteNotificationByIdRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // No subscription happens here, so callers must subscribe and handle errors themselves.
        return api.deleteNotificationById(param)
    }

}
