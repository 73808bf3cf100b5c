/*
 * Accepts a verification code once it has at least six characters.
 */
package com.tellador.customer.securitySetting

internal object CodeValidator : (String) -> Boolean {
    override fun invoke(input: String): Boolean {
        return input.length >= 6
    }
}
