/*
 * Function object that takes only the ApiService and returns the Observable from
 * mineCommonInfoGetStaticData. Its payload is a raw JsonElement, which callers must parse
 * themselves.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object VideoModelMineCommonInfoGetStaticData :
    (ApiService) -> Observable<HttpResult<JsonElement>> {
    override fun invoke(p1: ApiService): Observable<HttpResult<JsonElement>> {
        return p1.mineCommonInfoGetStaticData()
    }

}
