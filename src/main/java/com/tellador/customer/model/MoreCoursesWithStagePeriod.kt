/*
 * Singleton request function that asks the API for a paged list of courses by stage and period. It
 * passes the optional request body straight through.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

private object MoreCoursesWithStagePeriod : (TellaDorApi, RequestBody?) -> Observable<HttpResult<PageInfoResult<TellaDorYun>>> {
    override fun invoke(p1: TellaDorApi, p2: RequestBody?): Observable<HttpResult<PageInfoResult<TellaDorYun>>> {
        // Nothing here checks the body, so a null body reaches obtainMoreCourseWithStagePeriod as
        // is.
        return p1.obtainMoreCourseWithStagePeriod(p2)
    }
}
