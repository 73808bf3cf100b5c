/*
 * Function object that calls getPeerTrade on the given ApiService and returns its Observable of
 * GetPeerTradeResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.GetPeerTradeResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoModelGetPeerTrade :
    (ApiService) -> Observable<HttpResult<GetPeerTradeResult>> {
    override fun invoke(api: ApiService): Observable<HttpResult<GetPeerTradeResult>> {
        // The call takes no arguments.
        return api.getPeerTrade()
    }
}
