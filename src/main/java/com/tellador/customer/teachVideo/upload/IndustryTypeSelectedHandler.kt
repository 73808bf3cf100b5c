/*
 * Handles an industry-type choice by index: it shows the matching string, then refreshes the input
 * labels.
 */
package com.tellador.customer.teachVideo.upload

private class IndustryTypeSelectedHandler(private val activity: IndustryVideoUploadActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside industryTypeStrList throws.
        val industryString = activity.industryTypeStrList[index]
        activity.rootBinding.industryTypeTextV.text = industryString
        activity.refreshInputLabels()
    }

}
