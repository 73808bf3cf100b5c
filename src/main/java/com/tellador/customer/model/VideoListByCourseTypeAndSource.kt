/*
 * Singleton request function that pages through lessons by course type and source through
 * techVideoListV3. The paging parameters come from the body that the caller builds, and the body
 * is forwarded unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 请求数据:根据课程类型和来源查找视频
 */
private object VideoListByCourseTypeAndSource :
    (TellaDorApi, RequestBody?) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override fun invoke(p1: TellaDorApi, p2: RequestBody?): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        return p1.techVideoListV3(p2)
    }
}
