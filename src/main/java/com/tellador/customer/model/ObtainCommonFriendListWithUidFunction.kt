/*
 * Turns an ApiService and a request body into the common-friend list request, exposed as a
 * Function2. The object holds no state, so one instance can serve every caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody

/**
 * Stateless singleton that passes the body to obtainCommonFriendListWithUid. The reply is a plain
 * ArrayList of FriendContent, not a paged result.
 */
internal object ObtainCommonFriendListWithUidFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> {
        // The body is neither read nor validated here, so an empty or malformed body goes to the
        // service as it is.
        return api.obtainCommonFriendListWithUid(body)
    }

}
