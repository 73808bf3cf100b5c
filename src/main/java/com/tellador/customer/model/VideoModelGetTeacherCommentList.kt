/*
 * Forwards an ApiService and an optional body to getTeacherCommentList and returns an Observable
 * whose payload is a plain list of VideoCommentResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetTeacherCommentList :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<VideoCommentResult>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<VideoCommentResult>>> {
        // Unlike VideoModelGetVideoCommentList, the result has no PageInfoResult wrapper, so no
        // paging data comes back.
        return api.getTeacherCommentList(body)
    }
}
