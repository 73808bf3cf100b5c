/*
 * Sends one request for page 1. When the reply has a list, it is stored through
 * setTempVideoRecommendList; a failure only prints.
 */
package com.tellador.customer.teachVideo.preload

import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.VideoSameIndustryModel

/**
 * 启动时预加载同行业推荐视频的第一页，交给 VideoSameIndustryModel 缓存，
 * 行业页第一次加载时直接使用。
 */
class IndustryVideoListLoader {

    /**
     * The list belongs to the logged-in user, so nothing is loaded without a login. The page size
     * matches IndustryVideoListFragment's, which the cache must equal to be served.
     */
    fun load() {
        // Uses the application as the context, so the request holds no activity.
        val app = MyApplication.getInstance()
        if (!app.isLoggedIn) {
            return
        }
        VideoSameIndustryModel.loadVideoListWithSameIndustry(app, 1, PAGE_SIZE, { pageInfo ->
            pageInfo.list?.let { VideoSameIndustryModel.setTempVideoRecommendList(it) }
        }, { msg ->
            println("xxxx preload industry video list failed: $msg")
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
