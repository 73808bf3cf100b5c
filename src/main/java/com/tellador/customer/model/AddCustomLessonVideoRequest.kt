/*
 * Stateless singleton that forwards an upload-video parameter object to the API's custom-lesson
 * video call, typed as a two-argument function.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.Observable

internal object AddCustomLessonVideoRequest :
    Function2<TellaDorApi, CustomLessonUploadVideoParam, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(
        api: TellaDorApi,
        requestParam: CustomLessonUploadVideoParam
    ): Observable<HttpResult<EmptyResult>> {
        // The API's Observable is returned untouched, with no subscription, scheduling or error
        // mapping here, so the caller owns all three.
        return api.addCustomLessonVideo(requestParam)
    }

}
