/*
 * Singleton two-argument function that turns an ApiService and a TeacherUpdateParam into the
 * Observable from videoTeacherDetailUpdate, so it can be passed wherever such a function is
 * expected.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoTeacherDetailUpdateRequest :
    Function2<ApiService, TeacherUpdateParam, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(api: ApiService, param: TeacherUpdateParam): Observable<HttpResult<EmptyResult>> {
        // Returns the Observable without subscribing; the caller subscribes to it.
        return api.videoTeacherDetailUpdate(param)
    }
}
