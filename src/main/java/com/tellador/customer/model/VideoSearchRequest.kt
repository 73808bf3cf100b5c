/*
 * Function object that sends a request body to api.techVideoListV3 and returns an Observable of a
 * paged LessonContentModel result wrapped in HttpResult; subscription is left to the caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoSearchRequest : (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        return api.techVideoListV3(body)
    }
}
