/*
 * Reloads the list after login, but only for a fragment whose loadType is the default load type.
 */
package com.tellador.customer.teachVideo

internal class UserLoginEventLambda(private val fragment: LifeVideoListFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.loadType == LifeVideoListFragment.defaultLoadType) {
            fragment.loadVideoList()
        }
    }
}
