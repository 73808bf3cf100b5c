/*
 * Collects tasks, each pairing a view holder with an order, and runs them as one batch on a
 * computation thread through the function set by setRunMethod. runTask cancels any batch already
 * scheduled, sorts the pending tasks by order and calls the run method on each, then clears both
 * lists. setRunMethod must be called first, or the batch throws IllegalArgumentException.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.disposables.Disposable

class PauseResumeTasks {
    companion object {

    }

    private var runMethod: ((TaskItem) -> Unit)? = null
    private var pendingTasks: MutableList<TaskItem> = arrayListOf()
    private val runningTasks = arrayListOf<TaskItem>()

    fun addTask(holder: ViewHolder?, order: Int) {
        pendingTasks.add(TaskItem().apply {
            this.holder = holder
            this.order = order
        })
    }

    fun clearPending() {
        pendingTasks.clear()
    }

    fun findOrderTwo(): TaskItem? {
        return pendingTasks.firstOrNull { it.order == 2 }
    }

    class TaskItem {
        var holder: ViewHolder? = null
        var order: Int = 1
        /**
         * Holder hash 100 with order 2 gives key 102, so any two items whose sums match count as
         * equal, such as hash 101 with order 1.
         */
        fun key(): Int {
            return holder.hashCode() + order
        }

        override fun equals(other: Any?): Boolean {
            if (other !is TaskItem) return false
            return other.key() == key()
        }

        override fun hashCode(): Int {
            return key()
        }
    }

    private var disposable: Disposable? = null
    fun runTask() {
        // Skips the run while an identical batch, compared by key element by element, is still
        // executing.
        if (runningTasks.isNotEmpty() && runningTasks == pendingTasks) return
        RxDisposeHelper.dispose(disposable)
        disposable = ThreadUtils.runOnComputation {
            if (pendingTasks.size <= 0) return@runOnComputation
            if (runMethod == null) throw IllegalArgumentException("runMethod == null")
            // Lower orders run first; sortBy is stable, so items with the same order keep the
            // order they were added in.
            if (pendingTasks.size > 1) pendingTasks.sortBy { it.order }
            runningTasks.clear()
            runningTasks.addAll(pendingTasks)
            pendingTasks.forEach { runMethod?.invoke(it) }
            runningTasks.clear()
            pendingTasks.clear()
        }
    }

    fun setRunMethod(method: (TaskItem) -> Unit) {
        runMethod = method
    }
}
