/*
 * Singleton function that returns a new AsyncShowProgressUtil on each call.
 */
package com.tellador.customer.teachVideo.newwork

import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil

object ProgressUtilFactory : () -> AsyncShowProgressUtil {
    override fun invoke(): AsyncShowProgressUtil = AsyncShowProgressUtil()
}
