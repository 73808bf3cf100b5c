/*
 * Function object that forwards a LiftNameEditParam to ApiService.liftVideoEditNameSomeInfo and
 * returns its Observable as is. It takes a typed parameter object rather than a RequestBody, and
 * makes no subscription here.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object VideoModelLiftVideoEditNameSomeInfo :
    (ApiService, LiftNameEditParam) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        params: LiftNameEditParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.liftVideoEditNameSomeInfo(params)
    }

}
