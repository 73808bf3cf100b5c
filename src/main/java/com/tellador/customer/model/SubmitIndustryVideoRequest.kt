/*
 * Takes an AddIndustryVideoParam instead of a raw request body and passes it with the service to
 * submitIndustryVideo, returning its Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object SubmitIndustryVideoRequest:Function2<ApiService,AddIndustryVideoParam,Observable<HttpResult<EmptyResult>>> by ApiService::submitIndustryVideo
