/*
 * Reacts to a successful focus request with a short toast, then marks the model focused and has
 * the fragment redraw its focus button.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel

internal class FocusSuccessHandler(
    private val model: LessonContentModel,
    private val fragment: IndustryDetailInfoFragment
) : (EmptyResult) -> Unit {
    override fun invoke(p1: EmptyResult) {
        ToastUtils.showShort(R.string.focus_success)
        // Set first so the redrawn button reads the new state.
        model.markFocusState(true)
        fragment.updateFocusButton(model)
    }
}
