/*
 * Stateless object handing the caller's RequestBody unchanged to the API's
 * hideVideoWithKeyWordBySligtFlows call.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object HideVideoWithKeyWordBySligtFlowsRequest :
    Function2<TellaDorApi, RequestBody, Observable<HttpResult<EmptyResult>>> {


    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        // The Observable is returned without subscribing, so threading, subscription and error
        // handling stay with the caller.
        return api.hideVideoWithKeyWordBySligtFlows(param)
    }

}
