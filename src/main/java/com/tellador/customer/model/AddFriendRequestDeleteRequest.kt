/*
 * Singleton function object that passes a prebuilt RequestBody straight to the API, so the caller
 * must encode the body beforehand.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 删除添加好友请求
 */
internal object AddFriendRequestDeleteRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // The Observable is returned without subscribing, so nothing here chooses threads or
        // handles errors.
        return api.addFriendRequestDelete(param)
    }

}
