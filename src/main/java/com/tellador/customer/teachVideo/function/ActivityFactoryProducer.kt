/*
 * Lazily supplies the default ViewModel factory of a fragment's host activity; requireActivity
 * throws if the fragment is detached.
 */
package com.tellador.customer.teachVideo.function

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment):()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
