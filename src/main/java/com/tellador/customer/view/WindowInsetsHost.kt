/*
 * Declares registration of a WindowInsetsCompat observer plus a dispose call.
 */
package com.tellador.customer.view

import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer

interface WindowInsetsHost {
    fun observeInsets(observer: Observer<WindowInsetsCompat>)

    fun dispose()
}
