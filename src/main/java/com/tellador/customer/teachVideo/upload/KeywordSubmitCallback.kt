/*
 * Holds param and submitParam by reference. Invoking it mutates param and hands both objects to
 * IndustryVideoUploadActivity.doSubmitProcess.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.UploadVideoParam

/**
 * Callback that takes the finished keyword string, stores it on the param, then submits.
 */
class KeywordSubmitCallback(
    private val param: AddIndustryVideoParam,
    private val activity: IndustryVideoUploadActivity,
    private val submitParam: UploadVideoParam
) : (String) -> Unit {
    override fun invoke(ret: String) {
        // Set before submitting so doSubmitProcess reads the new keyword.
        param.keyWord = ret
        // Every invocation submits again, so calling it twice submits twice.
        activity.doSubmitProcess(submitParam, param)
    }
}
