/*
 * Takes an ApiService and returns its getTechVideoScore Observable, whose payload is an
 * ActUserScoreResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.ActUserScoreResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object VideoModelGetTechVideoScore :
    (ApiService) -> Observable<HttpResult<ActUserScoreResult>> {
    override fun invoke(api: ApiService): Observable<HttpResult<ActUserScoreResult>> {
        // No request body or parameters are passed.
        return api.getTechVideoScore()
    }
}
