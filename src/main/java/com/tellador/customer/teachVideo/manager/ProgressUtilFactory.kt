/*
 * Factory object that returns a new AsyncShowProgressUtil on each call, never a shared instance.
 */
package com.tellador.customer.teachVideo.manager

import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil

internal object ProgressUtilFactory : () -> AsyncShowProgressUtil {
    override fun invoke(): AsyncShowProgressUtil {
        return AsyncShowProgressUtil()
    }
}
