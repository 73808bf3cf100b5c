/*
 * Delegates Function2 to ApiService::oneKeyLogin, so instance(api, body) returns
 * api.oneKeyLogin(body); the private constructor makes the companion instance the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

private class OneKeyLoginRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<QuickLoginResult>>> by
ApiService::oneKeyLogin{
    companion object{
        val instance = OneKeyLoginRef()
    }
}
