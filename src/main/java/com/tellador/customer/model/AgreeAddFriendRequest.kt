/*
 * Singleton adapter mapping an API instance and an encoded RequestBody to the agree-add-friend
 * Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object AgreeAddFriendRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // No subscription or error handling occurs here; both are left to whoever invokes this
        // object.
        return api.agreeAddFriend(param)
    }

}
