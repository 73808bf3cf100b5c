/*
 * Stores a playback progress value per path in shared object state and synchronously notifies each
 * registered listener, in registration order, on every setProgress. Each path maps to a
 * ThreadLocal, so getProgress sees only a value set on the calling thread and otherwise returns 0.
 * addListener skips a lambda that is already registered.
 */
package com.tellador.customer.teachVideo

import androidx.collection.ArrayMap

object PlaybackProgressTracker {
    private val progressByPath = ArrayMap<String, ThreadLocal<Int>>()
    private val listeners = ArrayList<(String, Int) -> Unit>()

    fun getProgress(path: String):Int = progressByPath[path]?.get() ?: 0

    fun setProgress(path: String, value:Int) {
        progressByPath[path]?.set(value) ?: ThreadLocal<Int>().apply {
            set(value)
        }.let {
            progressByPath.put(path,it)
        }
        listeners.forEach {
            it.invoke(path, value)
        }
    }

    fun addListener(blocking:(String,Int)->Unit){
        if(!listeners.contains(blocking)){
            listeners.add(blocking)
        }
    }

    fun removeListener(blocking:(String,Int)->Unit){
        listeners.remove(blocking)
    }

}
