package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import e0.f_2

internal class TeacherCoursesHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> f_2?
) : (VideoTeacherCoursesData) -> Unit {
    override fun invoke(it: VideoTeacherCoursesData) {
        // A null videoList yields total 0 and a null list, not an empty list.
        loadDataSuccess(
            it.videoList?.size ?: 0,
            it.videoList
        )
    }
}
