/*
 * Handles a pick in the pop-up list: sets the target language from the index and, when the chat
 * has rows, re-flags every message, ensures translation runs and rebinds all rows, then dismisses
 * the pop-up.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel

class ItemSelectHandler(val activity: ChatWithFriendActivity) :
    (PopWindowViewModel<EditIndustryOprEntity>, Int) -> Unit {
    override fun invoke(model: PopWindowViewModel<EditIndustryOprEntity>, index: Int) {
        activity.targetLanguage = activity.indexToLanguage(index)
        if (activity.adapter.itemCount > 0) {
            activity.languageIndex = activity.vietnameseIndex
            activity.adapter.getCurrentList()!!.forEach {
                it.translateFlag = activity.languageIndex
            }
            // A new translate run starts only when none is active, so repeated picks do not start
            // parallel jobs.
            if (!activity.isTranslateJobActive()) {
                activity.runTranslateTask()
            }
            activity.adapter.notifyItemRangeChanged(0, activity.adapter.itemCount, 1)
        }
        model.dismiss()
    }
}
