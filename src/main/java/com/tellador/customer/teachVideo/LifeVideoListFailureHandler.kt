/*
 * Failure callback that a request invokes with an error message; its only effect is on the owning
 * LifeVideoListFragment.
 */
package com.tellador.customer.teachVideo

internal class LifeVideoListFailureHandler(
    private val fragment: LifeVideoListFragment
) : Function1<String, Unit> {
    /**
     * On failure, only the parent's loading indicator is hidden, and the message is ignored.
     */
    override fun invoke(message: String) {
        fragment.dismissLoading()
    }

}
