/*
 * Returns the same fragment it was built with on every call.
 */
package com.tellador.customer.teachVideo.function

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProducer(private val fragment: Fragment):()->Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
