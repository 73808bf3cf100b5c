/*
 * Delegates Function2 to ApiService::userCenterObtainVideoFocusList, so instance(api, body)
 * returns api.userCenterObtainVideoFocusList(body), a list of VideoFocusResult; the private
 * constructor makes the companion instance the only object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

//获取视频关注相关的列表
private class UserCenterObtainVideoFocusListRef private constructor():
        Function2<ApiService, RequestBody, Observable<HttpResult<List<VideoFocusResult>>>> by ApiService::userCenterObtainVideoFocusList{

    companion object{
        val instance = UserCenterObtainVideoFocusListRef()
    }
}
