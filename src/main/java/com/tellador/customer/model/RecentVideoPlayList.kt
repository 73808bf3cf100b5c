/*
 * Singleton request function that asks the API for recently played videos as paged lesson records.
 * The optional request body, which is the only thing that can carry the query, is forwarded
 * untouched.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取最近播放的视频列表
 */
private object RecentVideoPlayList :
    (TellaDorApi, RequestBody?) -> Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> {
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> {
        // A null body is passed through without any check.
        return p1.obtainRecentVideoPlayList(p2)
    }
}
