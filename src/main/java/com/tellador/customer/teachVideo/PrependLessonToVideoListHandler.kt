/*
 * Builds a list led by the given lesson, followed by the detail result's videoList, and passes it
 * to loadDataSuccess with its full size as the total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList

/**
 * 视频详情结果 → 把 lesson 插入 videoList 首位后，分发整表
 */
internal class PrependLessonToVideoListHandler(
    private val lesson: LessonContentModel,
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (IndustryVideoDetailResult) -> Unit {
    override fun invoke(it: IndustryVideoDetailResult) {
        // A non-empty videoList is used directly, so the defaulting and insertion below change the
        // result's own list.
        var data = it.videoList as? MutableList<LessonContentModel>
        // A null or empty videoList is replaced by a new ArrayList, leaving only the lesson.
        if (data.isNullOrEmpty()) {
            data = ArrayList()
        }
        if (data.isNotEmpty()) {
            // 未设置来源的条目默认来源为 3
            data.forEach { item ->
                if (item.source <= 0) item.source = 3
            }
        }
        // Inserting after the loop leaves the lesson's own source unchanged; 4 videos become 5
        // items, reported as total 5.
        data.add(0, lesson)
        loadDataSuccess(data.size, data)
    }
}
