/*
 * Forwards an ApiService and an optional body to getVideoCommentList and returns an Observable of
 * a PageInfoResult holding VideoCommentResult entries.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetVideoCommentList :
    (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {
        // VideoModelGetVideoCommentListByVid has the same signature and result type but calls
        // getVideoCommentListByVid.
        return api.getVideoCommentList(body)
    }
}
