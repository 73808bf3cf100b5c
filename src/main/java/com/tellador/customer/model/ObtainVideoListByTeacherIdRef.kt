/*
 * Wraps the unbound reference ApiService::obtainVideoListByTeacherId as a Function2, so
 * instance(api, body) calls api.obtainVideoListByTeacherId(body); the private constructor leaves
 * the companion instance as the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

private class ObtainVideoListByTeacherIdRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<List<LessonContentModel>>>> by ApiService::obtainVideoListByTeacherId {
    companion object{
        val instance = ObtainVideoListByTeacherIdRef()
    }
}
