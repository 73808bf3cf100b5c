/*
 * Resolves a view id to a View, sometimes preferring the window's current focus and falling back
 * to it when the id is not found.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

private class FindViewOrFocusHandler(private val activity: IndustryVideoUploadActivity) :
    (Int) -> View? {
    override fun invoke(viewId: Int): View? {
        // With type 0, a focused view other than the requested one wins; otherwise look the id up first
        val focus =
            if (activity.lastIndustryType == 0 && viewId != activity.window.currentFocus?.id) {
                activity.window.currentFocus
            } else null
        // Fallback order is the chosen focus, then the view with that id, then the current focus;
        // null results only when nothing has focus and the id is not found.
        return focus ?: activity.findViewById(viewId) ?: activity.window.currentFocus
    }
}
