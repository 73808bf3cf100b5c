/*
 * Accepts a phone number once it has at least nine characters; it does not check for digits.
 */
package com.tellador.customer.securitySetting

internal object PhoneValidator : (String) -> Boolean {
    override fun invoke(input: String): Boolean {
        return input.length >= 9
    }
}
