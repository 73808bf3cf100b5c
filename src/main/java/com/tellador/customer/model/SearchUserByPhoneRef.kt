/*
 * Delegates Function2 to ApiService::searchUserByPhone, so instance(api, body) returns a list of
 * UserSearchResult; the private constructor makes the companion instance the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UserSearchResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

private class SearchUserByPhoneRef private constructor():
    Function2<ApiService, RequestBody, Observable<HttpResult<List<UserSearchResult>>>> by
ApiService::searchUserByPhone{
    companion object{
        val instance = SearchUserByPhoneRef()
    }
}
