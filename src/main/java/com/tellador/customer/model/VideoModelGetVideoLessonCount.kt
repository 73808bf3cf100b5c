/*
 * Function object that forwards an ApiService and an optional body to getVideoLessonCount and
 * returns its Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetVideoLessonCount :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<LessonContentModel>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<LessonContentModel>>> {
        // The payload is a list of LessonContentModel, not a single number, so callers read the
        // entries themselves.
        return api.getVideoLessonCount(body)
    }

}
