/*
 * Singleton request function that fetches the user's collected videos. Unlike the paged requests,
 * it yields a plain list of lessons, and the optional body passes through unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

private object UserCollectVideoList:(TellaDorApi,RequestBody?)->Observable<HttpResult<List<LessonContentModel>>>{
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<List<LessonContentModel>>> {
        return p1.obtainUserCollectVideoList(p2)
    }
}
