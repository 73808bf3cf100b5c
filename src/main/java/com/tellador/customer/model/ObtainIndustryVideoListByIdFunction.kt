/*
 * Turns an ApiService and a request body into the industry-video list request, exposed as a
 * stateless Function2.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody

/**
 * Unlike the other video lookups here, this returns a plain ArrayList rather than a
 * PageInfoResult. The body passes through unchanged.
 */
internal object ObtainIndustryVideoListByIdFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<ArrayList<LessonContentModel>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<ArrayList<LessonContentModel>>> {
        // The body is forwarded without inspection, and the caller subscribes to the returned
        // Observable and handles its errors.
        return api.obtainIndustryVideoListById(body)
    }

}
