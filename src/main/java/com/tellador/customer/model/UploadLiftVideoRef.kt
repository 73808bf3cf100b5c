/*
 * Delegates Function2 to ApiService::uploadLiftVideo, taking an UploadVideoParam rather than a
 * RequestBody, so instance(api, param) returns api.uploadLiftVideo(param); the companion instance
 * is the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

private class UploadLiftVideoRef private constructor():
    Function2<ApiService, UploadVideoParam, Observable<HttpResult<EmptyResult>>> by ApiService::uploadLiftVideo{
    companion object{
        val instance = UploadLiftVideoRef()
    }
}
