/*
 * Carries per-video focus changes from one screen back to the screen that opened it. updateFocus
 * records changes in a lazily created VideoStatusHolder, and writeResult packs them into the
 * result Intent. The opener then passes that Intent and its lesson list to applyStatus, which
 * copies each state onto the lesson with the same id.
 */
package com.tellador.customer.teachVideo.useropr

import android.app.Activity
import android.content.Intent
import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * 请把结果带到上个页面
 */
class VideoStatusHelper {

    /**
     * 关注或收藏状态的容器，首次使用时创建
     */
    private val videoStatusContainer = lazy { VideoStatusHolder() }

    fun writeResult(activity: Activity){
        // isInitialized is checked so that a screen with no recorded change sets no result at all.
        if (videoStatusContainer.isInitialized()){
            val intent = Intent()
            intent.putParcelableArrayListExtra("VideoStatusContainer",videoStatusContainer.value.toStatusList())
            activity.setResult(Activity.RESULT_OK, intent)
        }
    }

    fun updateFocus(id: Int, lesson: LessonContentModel) {
        videoStatusContainer.value.updateFocused(id,lesson.isHasFocus)
    }


    companion object VideoStatusHelperCompanion {

        fun applyStatus(intent: Intent?, list: List<LessonContentModel>?,callback: (()->Unit)? = null) {
            if (intent == null || list.isNullOrEmpty()) {
                return
            }
            if (intent.hasExtra("VideoStatusContainer")) {
                val statusList =
                    intent.getParcelableArrayListExtra<VideoOprStatusItem>("VideoStatusContainer")
                if (statusList.isNullOrEmpty()) {
                    return
                }
                var hasUpdated = 0
                // Each status updates only the first lesson with a matching id, and statuses with
                // no match are skipped. The callback runs once if at least one status matched.
                statusList.forEach { status ->
                    val item = list.firstOrNull { it.id == status.videoId }
                    if (item != null) {
                        hasUpdated++
                        item.markFocusState(status.isFocused())
                    }
                }
                if (hasUpdated > 0) {
                    callback?.invoke()
                }
            }
        }
    }
}
