/*
 * Binds each string item into its row when the row's root is a TextView.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.widget.TextView

class StringPopWindowViewModel : PopWindowViewModel<String>() {

    init {
        setItemBindListener { holder, item ->
            (holder.itemView as? TextView)?.text = item
        }
    }
}
