/*
 * Forwards an ApiService and an optional body to getVideoCommentReplayList and returns an
 * Observable of a VideoReplayResult list.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetVideoCommentReplayList :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<VideoReplayResult>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<VideoReplayResult>>> {
        // The result is a plain list without a PageInfoResult wrapper.
        return api.getVideoCommentReplayList(body)
    }
}
