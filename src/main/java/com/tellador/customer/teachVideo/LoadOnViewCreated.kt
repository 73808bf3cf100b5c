/*
 * Runs the given load action directly in the calling coroutine, without suspending.
 */
package com.tellador.customer.teachVideo

suspend fun loadOnViewCreated(loadAction: () -> Unit) {
    loadAction()
}
