/*
 * Delegates Function1 to ApiService::weiXiaGoodsType, so instance(api) calls it with no request
 * argument; the private constructor makes the companion instance the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

private class SlightFlawsGoodsTypeRef private constructor():
        Function1<ApiService, Observable<HttpResult<List<SlightFlawProductType>>>> by ApiService::weiXiaGoodsType{
    companion object{
        val instance = SlightFlawsGoodsTypeRef()
    }
}
