/*
 * Function object that forwards a RequestBody to ApiService.obtainAllVideoListWithUserId and
 * returns its Observable unchanged. It yields VideoTeacherCoursesData, the same result type as the
 * parameterless liftVideoTeacherMine call.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelObtainAllVideoListWithUserId :
    (ApiService, RequestBody) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<VideoTeacherCoursesData>> {
        return api.obtainAllVideoListWithUserId(params)
    }

}
