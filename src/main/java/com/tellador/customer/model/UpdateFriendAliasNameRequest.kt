/*
 * Function object that maps an ApiService and a request body to the updateFriendAliasName call,
 * returning its Observable as is; subscribing is left to the caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object UpdateFriendAliasNameRequest : (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> {

    override operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<EmptyResult>> {
        return api.updateFriendAliasName(body)
    }
}
