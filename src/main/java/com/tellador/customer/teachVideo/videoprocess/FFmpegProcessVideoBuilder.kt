/*
 * Runs tasks strictly one after another. Each task's block starts its work, and the chain advances
 * only when finishTask receives that task's tag. runNext skips disabled tasks in a loop and calls
 * the completion block once the index passes the last task. cancel only stops further advancing; a
 * block that is already running is not interrupted.
 */
package com.tellador.customer.teachVideo.videoprocess

/**
 * 按顺序执行的视频处理任务链
 *
 * Tasks run one after another in the order they were added. A task runs its block and the chain
 * waits until the block (or a callback it started) calls [finishTask] with the task's tag; then
 * the next task starts, and after the last one the [onComplete] block runs. [cancel] stops the
 * chain: no further task and no completion run.
 */
class FFmpegProcessVideoBuilder {

    private class Task(val enabled: Boolean, val tag: String, val block: () -> Unit)

    private val tasks = mutableListOf<Task>()
    /**
     * -1 before start; runNext increments first, so the first task is index 0.
     */
    private var currentIndex = -1
    private var completeBlock: (() -> Unit)? = null
    private var cancelled = false

    /**
     * A task added with [enabled] false is skipped when the chain reaches it.
     */
    fun addTask(enabled: Boolean, tag: String, block: () -> Unit): FFmpegProcessVideoBuilder {
        tasks.add(Task(enabled, tag, block))
        return this
    }

    fun onComplete(block: () -> Unit): FFmpegProcessVideoBuilder {
        completeBlock = block
        return this
    }

    fun start() {
        cancelled = false
        currentIndex = -1
        runNext()
    }

    /**
     * Only the running task's tag moves the chain on; a late or repeated call is ignored.
     */
    fun finishTask(tag: String) {
        if (cancelled || tasks.getOrNull(currentIndex)?.tag != tag) {
            return
        }
        runNext()
    }

    fun cancel() {
        cancelled = true
    }

    private fun runNext() {
        // Example: tasks A, disabled B and C. start runs A; finishTask("A") skips B and runs C;
        // finishTask("C") reaches index 3 and calls the completion block.
        while (!cancelled) {
            currentIndex++
            val task = tasks.getOrNull(currentIndex)
            if (task == null) {
                completeBlock?.invoke()
                return
            }
            if (task.enabled) {
                task.block()
                return
            }
        }
    }
}
