/*
 * Singleton one-argument function that asks the given ApiService for videoTeacherMine and returns
 * that Observable unchanged; it neither subscribes nor adds threading.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoTeacherMineRequest :
    Function1<ApiService, Observable<HttpResult<VideoTeacherCoursesData>>> {
    override fun invoke(api: ApiService): Observable<HttpResult<VideoTeacherCoursesData>> {
        return api.videoTeacherMine()
    }
}
