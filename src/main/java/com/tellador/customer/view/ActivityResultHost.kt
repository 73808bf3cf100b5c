/*
 * Declares a hook for registering a nullable callback taking two Ints and an optional Intent.
 */
package com.tellador.customer.view

import android.content.Intent

interface ActivityResultHost {
    fun addActivityResultListener(listener: ((Int, Int, Intent?) -> Unit)?)
}
