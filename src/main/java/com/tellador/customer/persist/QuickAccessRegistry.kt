/*
 * Holds the one registered QuickAccess and answers login checks through it. It returns false while
 * none is registered, and each registerQuickAccess call replaces the previous implementation.
 */
package com.tellador.customer.persist

object QuickAccessRegistry {
    val instance: QuickAccessRegistry
        get() = this

    lateinit var defaultQuickAccess: QuickAccess

    fun registerQuickAccess(defaultQuickAccess: QuickAccess) {
        this.defaultQuickAccess = defaultQuickAccess
    }

    // Reports false until an implementation has been registered
    fun isAvailable(): Boolean {
        return if (this::defaultQuickAccess.isInitialized) {
            defaultQuickAccess.isLoggedIn()
        } else {
            false
        }
    }

    fun isLoggedIn(): Boolean = isAvailable()
}
