/*
 * Delegates Function2 to ApiService::techVideoAddOnTopAction, so instance(api, body) returns
 * api.techVideoAddOnTopAction(body); the private constructor makes the companion instance the only
 * object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

private class TechVideoAddOnTopActionRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> by ApiService::techVideoAddOnTopAction{
    companion object{
        val instance = TechVideoAddOnTopActionRef()
    }
}
