/*
 * Singleton request function that fetches videos grouped by grade through obtainVideoListByGrade.
 * The result type matches the course-type request, but this one calls a different endpoint.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 根据课程阶段和类型查找视频
 */
private object VideoListByStageAndCourseType :
    (TellaDorApi, RequestBody?) -> Observable<HttpResult<VideoListDataByGradeData>> {
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<VideoListDataByGradeData>> {
        // The optional body is forwarded unchanged, and null is not checked.
        return p1.obtainVideoListByGrade(p2)
    }
}
