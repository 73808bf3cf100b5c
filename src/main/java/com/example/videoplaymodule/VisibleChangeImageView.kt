/*
 * Image view that reports whether it is visible through a callback. Setting the callback fires it
 * at once with the current visibility. Each later visibility change of this view or an ancestor
 * fires it again with that changed view's state.
 */
package com.example.videoplaymodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class VisibleChangeImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attributeSet, defStyle) {
    var visibleChangedCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            field?.invoke(visibility == View.VISIBLE)
        }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        visibleChangedCallback?.invoke(visibility == View.VISIBLE)
    }
}
