/*
 * Singleton two-argument function that forwards a prebuilt RequestBody to weiXiaGoodsList and
 * returns its Observable of a paged LessonContentModel result.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object WeiXiaGoodsListRequest :
    Function2<ApiService, RequestBody, Observable<HttpResult<PageInfoResult<LessonContentModel>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody,
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // Nothing is added to or checked in the body, so the caller must supply a complete
        // request.
        return api.weiXiaGoodsList(body)
    }
}
