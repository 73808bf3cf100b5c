/*
 * Wraps ApiService.fetchBacthUserInfos as a function of the service and a request body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.ContactUserInfo
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to fetchBacthUserInfos; the result is a ContactUserInfo list in HttpResult, returned
 * without subscribing.
 */
private object FetchBatchUserInfosFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<List<ContactUserInfo>>>> {

  /**
   * Only p1 and p2 are used, and nothing is kept or merged between calls.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<List<ContactUserInfo>>> = p1.fetchBacthUserInfos(p2)

}
