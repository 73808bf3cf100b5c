package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 功能描述：获取技术课程内容数据的网络请求方法
 */
object ActTechCourseDataFunction : (TellaDorApi, RequestBody) -> Observable<HttpResult<MutableList<TechCourseContentDataResult>>>
        by TellaDorApi::actTechCourseData
