/*
 * Wraps ApiService.deserve as a function of the service and a request body.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Returns the raw JsonElement result of deserve; no parsing or subscription happens in this
 * object.
 */
private object DeserveFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<JsonElement>>> {

  /**
   * p1 and p2 go straight to deserve, and the result type stays HttpResult<JsonElement>.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<JsonElement>> = p1.deserve(p2)

}
