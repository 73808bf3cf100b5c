/*
 * Singleton request function that fetches the unread notice count from the API. No request body is
 * needed, and the result stays a raw JSON element, so callers must read the count out of it
 * themselves.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

private object NoticeUnreadCount : (TellaDorApi) -> Observable<HttpResult<JsonElement>> {
    override fun invoke(p1: TellaDorApi): Observable<HttpResult<JsonElement>> {
        return p1.noticeUnReadCount()
    }
}
