package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * The result stays a raw JsonElement, and callers must read the count from it themselves.
 */
private object NoticeUnreadCount : (ApiService) -> Observable<HttpResult<JsonElement>> {
    override fun invoke(p1: ApiService): Observable<HttpResult<JsonElement>> {
        return p1.noticeUnReadCount()
    }
}
