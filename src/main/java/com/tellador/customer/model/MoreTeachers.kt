/*
 * Singleton request function that fetches more teachers from the API as a plain, unpaged list. It
 * forwards the optional request body unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

private object MoreTeachers : (TellaDorApi, RequestBody?) -> Observable<HttpResult<List<TeacherInfoResult>>> {
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<List<TeacherInfoResult>>> {
        // A null body is passed on without any check.
        return p1.obtainMoreTeacher(p2)
    }
}
