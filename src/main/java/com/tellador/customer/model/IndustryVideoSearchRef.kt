/*
 * Exposes one ApiService search request as a function object taking the service and a request
 * body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody
import java.util.ArrayList

object IndustryVideoSearchRef : (ApiService, RequestBody) -> Observable<HttpResult<ArrayList<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<ArrayList<LessonContentModel>>> {
        // The result is a plain ArrayList of LessonContentModel inside HttpResult, not wrapped in
        // PageInfoResult like the list loaders here; the body is passed through unchanged.
        return api.industryVideoSearch(body)
    }
}
