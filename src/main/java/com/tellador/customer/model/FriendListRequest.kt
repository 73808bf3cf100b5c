/*
 * Calling this with a service and body runs obtainMineFriendList on that service, yielding an
 * Observable of the friend-list result wrapper.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object FriendListRequest:Function2<ApiService,RequestBody,Observable<HttpResult<MineFriendListResult>>> by ApiService::obtainMineFriendList
