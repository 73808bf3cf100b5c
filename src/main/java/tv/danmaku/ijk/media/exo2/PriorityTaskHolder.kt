/*
 * One PriorityTaskManager for the whole process, so all code that fetches it through getTaskMgr
 * shares the same priority registrations.
 */
package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.util.PriorityTaskManager

/**
 * 播放器和预加载共用的优先级管理：播放加载时，低优先级的预加载等待
 */
object PriorityTaskHolder {
    private val taskManager = PriorityTaskManager()

    @JvmStatic
    fun getTaskMgr(): PriorityTaskManager {
        return taskManager
    }
}
