/*
 * Calling this with a service and request body runs obtainVideoListWithIndustryDetail on that
 * service, returning an Observable of the industry video detail wrapper.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoListWithIndustryDetailRequest:Function2<ApiService,RequestBody,Observable<HttpResult<IndustryVideoDetailResult>>> by ApiService::obtainVideoListWithIndustryDetail
