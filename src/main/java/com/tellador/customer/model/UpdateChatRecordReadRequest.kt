/*
 * Invoking this with a service and request body calls updateChatRecordRead on that service and
 * hands back its Observable of an EmptyResult wrapper.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object UpdateChatRecordReadRequest:Function2<ApiService,RequestBody,Observable<HttpResult<EmptyResult>>> by ApiService::updateChatRecordRead
