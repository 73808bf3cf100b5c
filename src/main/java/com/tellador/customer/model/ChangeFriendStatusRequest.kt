/*
 * Singleton that turns an API instance and an encoded RequestBody into the change-friend-status
 * Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ChangeFriendStatusRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // Nothing is subscribed or transformed here; the caller decides threading and handles
        // failures.
        return api.changeFriendStatus(param)
    }
}
