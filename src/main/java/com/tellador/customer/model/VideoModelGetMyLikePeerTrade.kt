/*
 * Takes an ApiService and returns the Observable from its myLikeTrade call, whose payload is a
 * MyLikePeerTradeResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MyLikePeerTradeResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoModelGetMyLikePeerTrade :
    (ApiService) -> Observable<HttpResult<MyLikePeerTradeResult>> {

    override fun invoke(api: ApiService): Observable<HttpResult<MyLikePeerTradeResult>> {
        // No request body is sent.
        return api.myLikeTrade()
    }
}
