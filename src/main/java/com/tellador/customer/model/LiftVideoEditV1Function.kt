/*
 * Wraps ApiService.liftVideoEditV1 as an (ApiService, UploadVideoParam) function type, usable
 * anywhere such a lambda is expected.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

/**
 * Keeps no state and is shared; hands the upload parameters to liftVideoEditV1 and returns that
 * observable unchanged.
 */
internal object LiftVideoEditV1Function :
    (ApiService, UploadVideoParam) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        params: UploadVideoParam
    ): Observable<HttpResult<EmptyResult>> {
        // params is forwarded whole, and none of its fields are read or checked here.
        return api.liftVideoEditV1(params)
    }

}
