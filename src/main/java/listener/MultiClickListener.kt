/*
 * Counts taps on a view and runs action once clickCount of them come with each gap at most
 * intervalMillis, then starts counting again; a slower tap restarts the count at 1.
 */
package listener

import android.os.SystemClock
import android.view.View

/**
 * 连续点击 clickCount 次(相邻两次间隔不超过 500ms)后执行 action
 */
class MultiClickListener(
    private val clickCount: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    private val intervalMillis = 500L
    private var count = 0
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        count = if (now - lastClickTime <= intervalMillis) count + 1 else 1
        lastClickTime = now
        if (count >= clickCount) {
            count = 0
            action()
        }
    }
}
