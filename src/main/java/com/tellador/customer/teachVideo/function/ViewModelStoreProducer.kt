/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore, so the
 * owner can be resolved late.
 */
package com.tellador.customer.teachVideo.function

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer:()->ViewModelStoreOwner):()->ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
