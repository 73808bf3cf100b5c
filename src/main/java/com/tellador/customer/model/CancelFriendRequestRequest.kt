/*
 * Stateless object that hands the caller's RequestBody to the API's cancel-friend-request method
 * unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object CancelFriendRequestRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // The Observable is returned as is, so subscribing, threading and error handling stay with
        // the caller.
        return api.cancelFriendRequest(param)
    }

}
