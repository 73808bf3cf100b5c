/*
 * Wraps ApiService.mayKnowFriendList as a one-argument function of the service, yielding an
 * ArrayList of FriendContent inside HttpResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Stateless singleton that takes only ApiService, since mayKnowFriendList sends no request body.
 * Its Observable is returned untouched.
 */
internal object MayKnowFriendListFunction :
    Function1<ApiService, Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>> {
    override fun invoke(api: ApiService):
            Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> {
        // Each call asks the service anew, and no results are kept between calls.
        return api.mayKnowFriendList()
    }

}
