/*
 * Binds lesson info into the fragment's view, then submits its related videos.
 */
package com.tellador.customer.teachVideo.function

internal fun IndustryDetailInfoFragment.showLoadedViews() {
    bindLessonInfo(requireView())
    submitVideoList(relatedVideos)
}
