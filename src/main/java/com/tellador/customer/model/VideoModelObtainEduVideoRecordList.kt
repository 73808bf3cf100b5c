/*
 * Function object that forwards a RequestBody to ApiService.obtainEduVideoRecordList and returns
 * its Observable unchanged. Unlike the other list calls, its result is a plain List of
 * RecordLessonContentModel, not a paged result.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object VideoModelObtainEduVideoRecordList :
    (ApiService, RequestBody) -> Observable<HttpResult<List<RecordLessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        params: RequestBody
    ): Observable<HttpResult<List<RecordLessonContentModel>>> {
        return api.obtainEduVideoRecordList(params)
    }

}
