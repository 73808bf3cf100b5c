/*
 * Turns an ApiService and a request body into the notification-list request, exposed as a
 * stateless Function2. Page selection has to be carried in the body, because this object adds
 * nothing to it.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Stateless singleton that passes the body to obtainUserNotificationList. Results arrive paged as
 * PageInfoResult of BaseNotifyEntity, and nothing here maps them.
 */
internal object ObtainUserNotificationListFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> {
        // Each BaseNotifyEntity in the page is delivered exactly as deserialized, with no
        // filtering or sorting.
        return api.obtainUserNotificationList(body)
    }

}
