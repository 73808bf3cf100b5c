/*
 * Wraps ApiService.cancelFocus as an (ApiService, RequestBody) function that returns
 * HttpResult<EmptyResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * A singleton with no state, so one instance serves every call; it delegates to cancelVideoFocus
 * without subscribing.
 */
private object CancelFocusFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {

  /**
   * The call goes to cancelFocus on p1, with p2 as its only argument.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<EmptyResult>> = p1.cancelFocus(p2)

}
