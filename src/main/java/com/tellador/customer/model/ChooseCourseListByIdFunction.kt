/*
 * Wraps ApiService.chooseCourseListById as a function of the service and a request body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Yields a LessonContentModel list inside HttpResult; nothing here handles an empty or missing
 * list.
 */
private object ChooseCourseListByIdFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<List<LessonContentModel>>>> {

  /**
   * The list type comes straight from chooseCourseListById, and no element is mapped or filtered.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<List<LessonContentModel>>> = p1.chooseCourseListById(p2)

}
