/*
 * Supplies the host activity's ViewModelStore on demand, so ViewModels are shared activity-wide;
 * throws if the fragment is detached.
 */
package com.tellador.customer.teachVideo.function

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(private val fragment: Fragment):()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
