package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

/**
 * 功能描述：获取技术课程分类列表的网络请求方法
 */
object ActTechCourseFunction : (TellaDorApi) -> Observable<HttpResult<MutableList<TechCourseTypeDataResult>>> by TellaDorApi::actTechCourse
