/*
 * Singleton request function that fetches videos grouped by grade, filtered by course type and
 * stage. It uses techLiftVideoListByTypeAndStage and forwards the optional request body as given.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

private object VideoLiftByCourseType : (TellaDorApi, RequestBody?) -> Observable<HttpResult<VideoListDataByGradeData>> {
    override fun invoke(
        p1: TellaDorApi,
        p2: RequestBody?
    ): Observable<HttpResult<VideoListDataByGradeData>> {
        return p1.techLiftVideoListByTypeAndStage(p2)
    }
}
