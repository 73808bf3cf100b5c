/*
 * Does nothing when invoked; BaseInputCodeActivity passes it as an argument to sendCode.
 */
package com.tellador.customer.securitySetting

internal object SendCodeDefaultAction : () -> Unit {
    override fun invoke() {
    }
}
