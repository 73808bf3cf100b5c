/*
 * Exposes addVoteForTeacher as an (ApiService, RequestBody) function value, so the request step
 * can be passed around and reused.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Stateless request step: forwards the body to addVoteForTeacher and returns its Observable
 * without subscribing.
 */
private object AddVoteForTeacherFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {

  /**
   * p1 and p2 are the service and the body, and both are used as given.
   */
  override fun invoke(
      p1: ApiService,
      p2: RequestBody,
  ): Observable<HttpResult<EmptyResult>> = p1.addVoteForTeacher(p2)

}
