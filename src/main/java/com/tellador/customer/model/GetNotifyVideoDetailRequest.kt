/*
 * Singleton forwarding an encoded RequestBody to the API and returning an Observable of a
 * LessonContentModel wrapped in HttpResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取消息通知的视频详情
 */
internal object GetNotifyVideoDetailRequest : Function2<TellaDorApi, RequestBody, Observable<
        HttpResult<LessonContentModel>>> {
    override fun invoke(
        api: TellaDorApi,
        param: RequestBody
    ): Observable<HttpResult<LessonContentModel>> {
        // Unlike the other requests here, the payload type is LessonContentModel rather than
        // EmptyResult, so any handler paired with it must accept that type.
        return api.getNotifyVideoDetail(param)
    }

}
