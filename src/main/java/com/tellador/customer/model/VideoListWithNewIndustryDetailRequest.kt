/*
 * Same argument and result types as VideoListWithIndustryDetailRequest, but it delegates to
 * obtainVideoListWithNewIndustryDetail, so the two reach different service methods.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoListWithNewIndustryDetailRequest:Function2<ApiService,RequestBody,Observable<HttpResult<IndustryVideoDetailResult>>> by ApiService::obtainVideoListWithNewIndustryDetail
