/*
 * Forwards a stage course result's content list to loadDataSuccess, using its size as the total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

internal class StageCourseInfoHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (TechStageCourseInfoResult) -> Unit {
    override fun invoke(it: TechStageCourseInfoResult) {
        // A null content yields total 0 and passes null as the list.
        loadDataSuccess(
            it.content?.size ?: 0,
            it.content
        )
    }
}
