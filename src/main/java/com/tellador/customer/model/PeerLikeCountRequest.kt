/*
 * Unlike the body-taking requests, this takes only the service and calls its getPeerLikeCount,
 * returning an Observable of raw JSON.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object PeerLikeCountRequest:Function1<ApiService,Observable<HttpResult<JsonElement>>> by ApiService::getPeerLikeCount
