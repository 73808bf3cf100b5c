/*
 * Function object that sends the optional body through getTeacherDetail on the given ApiService
 * and returns the Observable of TeacherDetailResultData.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherDetailResultData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetTeacherDetail :
    (ApiService, RequestBody?) -> Observable<HttpResult<TeacherDetailResultData>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<TeacherDetailResultData>> {
        // A null body is passed through, not replaced.
        return api.getTeacherDetail(body)
    }
}
