/*
 * Singleton request function that loads the current user's own video and teacher course details.
 * It takes no request body and returns the API's Observable unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

private object PersonalVideos : (TellaDorApi) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    override fun invoke(p1: TellaDorApi): Observable<HttpResult<VideoTeacherCoursesData>> {
        return p1.obtainMineOwnSomeVideoTeacherDetail()
    }
}
