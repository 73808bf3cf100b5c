/*
 * Turns an ApiService and a request body into the observable common-friend list request, so the
 * request can be passed around as a plain Function2 value. The Observable is returned untouched,
 * which leaves subscribing, threading and error handling to the caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody

/**
 * This calls obtainCommonFriendListWithUid, the same call the Uid variant makes, so the two differ
 * only in the body supplied.
 */
internal object ObtainCommonFriendListWithUidAndSearchFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> {
        // Anything that narrows the list must already be in the body, because nothing here adds or
        // checks fields.
        return api.obtainCommonFriendListWithUid(body)
    }

}
