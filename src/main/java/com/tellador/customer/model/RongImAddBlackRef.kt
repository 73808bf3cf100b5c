/*
 * Delegates Function2 to ApiService::rongYUnAddBlack, so instance(api, body) returns
 * api.rongYUnAddBlack(body); the private constructor makes the companion instance the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

//融云添加黑名单
private class RongImAddBlackRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> by ApiService::rongYUnAddBlack{
    companion object{
        val instance = RongImAddBlackRef()
    }
}
