/*
 * Function object that takes only an ApiService and returns its getMusicList Observable, a paged
 * result of MusicItemResult entries.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoModelGetMusicList :
    (ApiService) -> Observable<HttpResult<PageInfoResult<MusicItemResult>>> {
    override fun invoke(api: ApiService): Observable<HttpResult<PageInfoResult<MusicItemResult>>> {
        // No body parameter exists, so paging or filter values cannot be supplied through this
        // object.
        return api.getMusicList()
    }

}
