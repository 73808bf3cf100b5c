/*
 * Wraps ApiService.delVideoCollect as an (ApiService, RequestBody) function that returns
 * HttpResult<EmptyResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Removing a collect maps to cancelVideoCollect; the Observable is returned without subscribing.
 */
private object DelVideoCollectFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {

  /**
   * invoke calls delVideoCollect on p1 with p2 and does nothing else.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<EmptyResult>> = p1.delVideoCollect(p2)

}
