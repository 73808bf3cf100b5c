/*
 * Function object that turns an ApiService and an UpdateIndustryInfo into the Observable from
 * api.updatePeerUserInfo, the same method UpdatePeerUserInfoRequest calls; nothing is subscribed
 * here.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object UpdatePeerCityInfoRequest : (ApiService, UpdateIndustryInfo) -> Observable<HttpResult<EmptyResult>> {

    override operator fun invoke(api: ApiService, info: UpdateIndustryInfo):
            Observable<HttpResult<EmptyResult>> {
        return api.updatePeerUserInfo(info)
    }
}
