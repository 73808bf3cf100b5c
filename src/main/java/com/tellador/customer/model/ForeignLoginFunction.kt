/*
 * Wraps ApiService.foreignLogin as a function of the service and a request body, yielding
 * HttpResult<QuickLoginResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Returns the QuickLoginResult Observable from foreignLogin as is; the body is forwarded unchanged
 * and nothing is subscribed.
 */
private object ForeignLoginFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<QuickLoginResult>>> {

  /**
   * No token or session is stored here; the login result is only handed back to the caller.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<QuickLoginResult>> = p1.foreignLogin(p2)

}
