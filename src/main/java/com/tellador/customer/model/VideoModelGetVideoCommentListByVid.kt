/*
 * Function object that sends the optional body through getVideoCommentListByVid and returns an
 * Observable of a PageInfoResult of VideoCommentResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetVideoCommentListByVid :
    (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {
        // Same result type as VideoModelGetVideoCommentList, so callers can switch between the two
        // without changing how they read the result.
        return api.getVideoCommentListByVid(body)
    }
}
