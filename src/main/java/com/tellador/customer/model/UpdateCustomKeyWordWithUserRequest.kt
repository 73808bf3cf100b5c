/*
 * Takes an UpdateIndustryInfo and delegates to the service's updatePeerUserInfo, not a method
 * matching this object's name, returning an Observable of EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object UpdateCustomKeyWordWithUserRequest:Function2<ApiService,UpdateIndustryInfo,Observable<HttpResult<EmptyResult>>> by ApiService::updatePeerUserInfo
