/*
 * Wraps ApiService.educationEditVideo as a function of the service and an UploadVideoParam,
 * returning HttpResult<EmptyResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Editing takes a typed UploadVideoParam rather than a RequestBody and forwards it to
 * educationEditVideo without subscribing.
 */
private object EducationEditVideoFunction :
    Function2<ApiService, UploadVideoParam, Observable<HttpResult<EmptyResult>>> {

  /**
   * p2 is forwarded whole, and this object reads none of its fields.
   */
  override fun invoke(
      p1: ApiService,
      p2: UploadVideoParam,
  ): Observable<HttpResult<EmptyResult>> = p1.educationEditVideo(p2)

}
