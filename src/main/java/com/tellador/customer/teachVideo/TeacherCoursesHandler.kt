/*
 * Forwards a teacher courses result's videoList to loadDataSuccess, using its size as the total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.scwang.smart.refresh.layout.api.RefreshLayout

internal class TeacherCoursesHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (VideoTeacherCoursesData) -> Unit {
    override fun invoke(it: VideoTeacherCoursesData) {
        // A null videoList yields total 0 and passes null as the list.
        loadDataSuccess(
            it.videoList?.size ?: 0,
            it.videoList
        )
    }
}
