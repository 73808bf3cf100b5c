/*
 * Turns an ApiService and a request body into the current user's friend-list request, exposed as a
 * stateless Function2 value.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * This calls obtainMineFriendList with the body unchanged. The result is a single
 * MineFriendListResult rather than a list.
 */
internal object ObtainMyFriendListFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<MineFriendListResult>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<MineFriendListResult>> {
        // The Observable is returned untouched, so unwrapping the HttpResult is left to the
        // subscriber.
        return api.obtainMineFriendList(body)
    }

}
