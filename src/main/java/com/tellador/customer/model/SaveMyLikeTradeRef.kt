/*
 * Delegates Function2 to ApiService::saveMyLikeTrade, taking a MyLikePeerTradeResult rather than a
 * RequestBody, so instance(api, trade) returns api.saveMyLikeTrade(trade); the companion instance
 * is the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MyLikePeerTradeResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

private class SaveMyLikeTradeRef private constructor():
    Function2<ApiService, MyLikePeerTradeResult, Observable<HttpResult<EmptyResult>>> by ApiService::saveMyLikeTrade{
    companion object{
        val instance = SaveMyLikeTradeRef()
    }
}
