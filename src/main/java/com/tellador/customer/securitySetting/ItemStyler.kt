/*
 * Sets a PersonItemView's main text size to 16sp in pixels; any other view type fails the cast.
 */
package com.tellador.customer.securitySetting

import android.view.View
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.widget.PersonItemView

internal object ItemStyler : (View) -> Unit {
    override fun invoke(view: View) {
        view as PersonItemView
        view.mainTextSize = DensityUtils.spToPx(16f)
    }
}
