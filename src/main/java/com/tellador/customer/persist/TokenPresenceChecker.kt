/*
 * Counts the user as logged in when the stored token is non-empty; an absent token makes getToken2
 * throw instead.
 */
package com.tellador.customer.persist

class TokenPresenceChecker : QuickAccess {
    override fun isLoggedIn(): Boolean {
        val currentToken = PersistKeys.getToken2()
        return !currentToken.isNullOrEmpty()
    }
}
