/*
 * Singleton request function that fetches stage course information through
 * techGetCourseListByVideoId, forwarding the optional request body unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 根据视频 ID 获取课程列表
 */
private object VideoListByLessonId :
    (TellaDorApi, RequestBody?) -> Observable<HttpResult<TechStageCourseInfoResult>> {
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<TechStageCourseInfoResult>> {
        // A null body is passed on without any check.
        return p1.techGetCourseListByVideoId(p2)
    }
}
