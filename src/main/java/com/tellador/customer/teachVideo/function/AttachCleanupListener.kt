/*
 * Holds the button weakly, so the listener does not keep a recycled row alive. Once the button is
 * collected, the visibility changes are skipped, but cancelJobs still runs on detach.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import java.lang.ref.WeakReference

/**
 * When the translation result view leaves the window (its row is recycled), the pending translations
 * are cancelled and the row's translate button below it is shown again.
 */
internal class AttachCleanupListener(
    private val bottomViewRef: WeakReference<View>,
    private val helper: IndustryVideoListTranslateHelper
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // While the result shows, the translate button stays hidden, as when it was first shown.
        if (v.visibility == View.VISIBLE) {
            bottomViewRef.get()?.visibility = View.GONE
        }

    }

    override fun onViewDetachedFromWindow(v: View) {
        helper.cancelJobs()
        bottomViewRef.get()?.visibility = View.VISIBLE
    }
}
