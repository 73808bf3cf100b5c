/*
 * Wraps ApiService.createUserReview as a function of the service and a UserReviewParam.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Delegates to createReview with a typed UserReviewParam and returns its Observable without
 * subscribing.
 */
private object CreateUserReviewFunction :
    Function2<ApiService, UserReviewParam, Observable<HttpResult<EmptyResult>>> {

  /**
   * The call goes to createUserReview on p1 with p2 unchanged, and the Observable comes back
   * exactly as that method returns it.
   */
  override fun invoke(
      p1: ApiService,
      p2: UserReviewParam,
  ): Observable<HttpResult<EmptyResult>> = p1.createUserReview(p2)

}
