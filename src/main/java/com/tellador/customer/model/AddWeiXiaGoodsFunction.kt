/*
 * Exposes ApiService.addWeiXiaGoods as a function value of the service and an AddSlightFlowParam.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Takes a typed AddSlightFlowParam rather than a RequestBody, and returns the Observable from
 * addWeiXiaGoods without subscribing.
 */
private object AddWeiXiaGoodsFunction :
    Function2<ApiService, AddSlightFlowParam, Observable<HttpResult<EmptyResult>>> {

  /**
   * No field of p2 is read or checked here.
   */
  override fun invoke(
      p1: ApiService,
      p2: AddSlightFlowParam,
  ): Observable<HttpResult<EmptyResult>> = p1.addWeiXiaGoods(p2)

}
