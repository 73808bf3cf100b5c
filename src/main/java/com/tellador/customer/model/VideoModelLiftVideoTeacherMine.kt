/*
 * Function object that takes only the ApiService, because this request has no parameters. It
 * returns the teacher course data Observable from liftVideoTeacherMine unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object VideoModelLiftVideoTeacherMine :
    (ApiService) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    override fun invoke(p1: ApiService): Observable<HttpResult<VideoTeacherCoursesData>> {
        return p1.liftVideoTeacherMine()
    }

}
