/*
 * Delegates Function2 to ApiService::techCourseGradeList, so instance(api, body) returns
 * api.techCourseGradeList(body); the private constructor makes the companion instance the only
 * object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

private class TechCourseGradeListRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<VideoStageWithSourceResult>>> by ApiService::techCourseGradeList{
    companion object{
        val instance = TechCourseGradeListRef()
    }
}
