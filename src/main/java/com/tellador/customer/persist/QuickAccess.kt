/*
 * Holds no state of its own; each answer comes entirely from the implementation.
 */
package com.tellador.customer.persist

/**
 * Tells whether a user is logged in; QuickAccessRegistry asks the one registered.
 */
interface QuickAccess {
    fun isLoggedIn(): Boolean
}
