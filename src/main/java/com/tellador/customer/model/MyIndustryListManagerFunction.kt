/*
 * Wraps ApiService.myIndustryListManager as a Function1 of the service, yielding
 * HttpResult<IndustryContentResult>.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryContentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Stateless singleton with no request body. It returns myIndustryListManager's Observable without
 * threading or error handling.
 */
internal object MyIndustryListManagerFunction :
    Function1<ApiService, Observable<HttpResult<IndustryContentResult>>> {
    override fun invoke(api: ApiService): Observable<HttpResult<IndustryContentResult>> {
        // The service method takes no arguments, so api is the only input.
        return api.myIndustryListManager()
    }

}
