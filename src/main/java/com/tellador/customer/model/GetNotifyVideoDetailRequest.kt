package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取消息通知的视频详情
 */
internal object GetNotifyVideoDetailRequest : Function2<ApiService, RequestBody, Observable<
        HttpResult<LessonContentModel>>> {
    /**
     * Unlike the others, this returns HttpResult<LessonContentModel>; the body is forwarded
     * unchanged.
     */
    override fun invoke(
        api: ApiService,
        param: RequestBody
    ): Observable<HttpResult<LessonContentModel>> {
        return api.getNotifyVideoDetail(param)
    }

}
