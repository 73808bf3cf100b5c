/*
 * Wraps ApiService.commonDeleteVideo as an (ApiService, RequestBody) function value that returns
 * HttpResult<EmptyResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Pure delegation to commonDeleteVideo; the body passes through unchanged and nothing is
 * subscribed here.
 */
private object CommonDeleteVideoFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {

  /**
   * As an object it holds no per-call data, so one instance serves every caller.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<EmptyResult>> = p1.commonDeleteVideo(p2)

}
