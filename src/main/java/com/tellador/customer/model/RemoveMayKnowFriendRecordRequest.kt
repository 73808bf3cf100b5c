/*
 * Invoking this with a service and request body delegates straight to that service's
 * removeMayKnowFriendRecord, returning its Observable of an EmptyResult wrapper.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object RemoveMayKnowFriendRecordRequest:Function2<ApiService,RequestBody,Observable<HttpResult<EmptyResult>>> by ApiService::removeMayKnowFriendRecord
