/*
 * Measures wall-clock intervals: printElapsed prints the milliseconds since the last markStart or
 * printElapsed, then restarts the shared clock.
 */
package app.profile

import androidx.collection.ArrayMap

object TimeProfiler {
    private var startTime = 0L

    fun printElapsed(prefixString: String) {
        println("$prefixString spend time is ${System.currentTimeMillis() - startTime}")
        markStart()
    }

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    private var timerCache = ArrayMap<String, Long>()
}
