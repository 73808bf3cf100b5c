/*
 * Wraps the comment-count request as a function object: invoking it with an ApiService and an
 * optional body returns that service's getVideoCommentCount Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoModelGetCommentCount : (ApiService, RequestBody?) -> Observable<HttpResult<String>> {

    override fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<String>> {
        // The body is passed on as given, null included.
        return api.getVideoCommentCount(body)
    }
}
