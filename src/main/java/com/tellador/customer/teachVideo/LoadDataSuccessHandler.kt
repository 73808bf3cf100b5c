/*
 * Applies one loaded page of lessons to VideoFullPageActivity and then finishes its pull-down
 * refresh. On the first load it makes sure the lesson the page was opened with is in the list,
 * points the fragment already shown in slot 0 at that lesson's index in the new list, and hands
 * the list to appendVideos. Later loads go to appendPageItems, which drops lessons already
 * present. The RefreshLayout returned by finishRefresh is handed back so the caller can chain on
 * it.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * isFirstLoad is fixed per instance; loadData builds a new handler for every result.
 */
internal class LoadDataSuccessHandler(
    private val isFirstLoad: Boolean,
    private val activity: VideoFullPageActivity
) {
    fun handleLoadResult(
        total: Int,
        list: List<LessonContentModel>?
    ): RefreshLayout {
        // A null list is treated as an empty page, so the adapter still gets appended to and the
        // refresh still finishes.
        val videos = list ?: emptyList()
        // Only the first load is rebuilt around the video the page was opened with; later pages
        // are appended unchanged.
        if (isFirstLoad) {
            // A copy is taken so the opened lesson can be inserted at index 0 without touching the
            // caller's list.
            val newVideos = videos.toMutableList()
            //确保当前视频在列表里面
            if (newVideos.find {
                    // A match needs both the lesson id and the video id.
                    it.id == activity.getLessonId() && it.vid == activity.getVideoId()
                } == null) {
                // Precondition: getLessonModel() must be non-null on first load.
                newVideos.add(0, activity.getLessonModel()!!)
            }
            // The fragment already shown at slot 0 is re-pointed to its lesson's index in the new
            // list before the videos are appended.
            activity.fullVideoPageAdapter.getExistingFragment(0)
                ?.let { it as? VideoFullFullPageFragmentNewStyle }
                ?.let {
                    val lessonModel = it.lessonModel
                    // A fragment that has no lesson keeps its position.
                    lessonModel ?: return@let
                    val index =
                        activity.indexOfVideoOf(lessonModel, newVideos)
                    // Example: if the opened lesson was missing and inserted at 0, the index is 0
                    // and slot 0 stays where it is; if the server list holds it at position 3, the
                    // fragment's position becomes 3.
                    if (index != -1) {
                        if (index != it.adapterPos) {
                            it.setAdapterPosition(index)
                        }
                    }
                }
            // appendVideos may hold this list until the player's first frame instead of showing it
            // at once.
            activity.appendVideos(newVideos)
        } else {
            activity.appendPageItems(videos)
        }
        // The refresh is always finished as a success, even when the page is empty.
        return activity.rootBinding.refreshLayout.finishRefresh(true)
    }
}
