/*
 * Turns an ApiService and a request body into the friend chat-record request, exposed as a
 * Function2. The object holds no state and can be shared freely.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody

/**
 * Stateless singleton that passes the body to obtainFriendChatRecord. The result is a plain list
 * of SendFriendMessage, not a PageInfoResult page.
 */
internal object ObtainFriendChatRecordFunction :
    Function2<ApiService, RequestBody, Observable<HttpResult<ArrayList<SendFriendMessage>>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<ArrayList<SendFriendMessage>>> {
        // The Observable is handed back as is, so the caller subscribes and handles errors.
        return api.obtainFriendChatRecord(body)
    }

}
