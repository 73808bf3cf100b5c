/*
 * Delegates Function2 to ApiService::rongYUnRemoveBlack, so instance(api, body) returns
 * api.rongYUnRemoveBlack(body); the private constructor makes the companion instance the only
 * object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

//融云移除黑名单
private class RongImRemoveBlackRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> by ApiService::rongYUnRemoveBlack{
    companion object{
        val instance = RongImRemoveBlackRef()
    }
}
