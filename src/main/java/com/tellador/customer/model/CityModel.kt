/*
 * Requests the city list from the remote service through the request builder, then hands the
 * parsed list or the error text to the caller's callbacks.
 */
package com.tellador.customer.model

import android.content.Context
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.net.TellaDorApi

object CityModel {

    /**
     * 获取城市列表
     */
    fun getCityList(
        ctx: Context,
        success: (List<CitysDataResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<List<CitysDataResult>>().withContext(ctx)
            .callService(TellaDorApi::editTeacherGetCityListData)
            .onSuccessOrError(success) { _, error ->
                failed(error)
            }
            .execute()
    }
}
