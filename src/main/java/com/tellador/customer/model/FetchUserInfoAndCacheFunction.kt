/*
 * Wraps ApiService.rongYUnGetUserInfo as a function of the service and a request body.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * No caching happens in this object; it only returns the raw JsonElement Observable from
 * rongYUnGetUserInfo.
 */
private object FetchUserInfoAndCacheFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<JsonElement>>> {

  /**
   * invoke calls rongYUnGetUserInfo on p1 with p2 and nothing else.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<JsonElement>> = p1.rongYUnGetUserInfo(p2)

}
