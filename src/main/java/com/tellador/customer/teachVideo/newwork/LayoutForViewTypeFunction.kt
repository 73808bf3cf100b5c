/*
 * Maps a view type to its row layout. The lift and online-video types share the video layout,
 * same-industry gets the demand layout, and unknown types fall back to the video layout.
 */
package com.tellador.customer.teachVideo.newwork

import com.aoaojao.app.global.R

class LayoutForViewTypeFunction(
    private val typeLift: Int,
    private val typeOnlineVideo: Int,
    private val typeSameIndustry: Int
) : (Int) -> Int {
    override fun invoke(viewType: Int): Int {
        return when (viewType) {
            typeLift -> R.layout.layout_item_teacher_detail_course_list_online_video
            typeOnlineVideo -> R.layout.layout_item_teacher_detail_course_list_online_video
            typeSameIndustry -> R.layout.recycler_item_industry_demand_list
            else -> R.layout.layout_item_teacher_detail_course_list_online_video
        }
    }
}
