/*
 * Implementers expose one read-only integer value through this interface.
 */
package com.tellador.customer.helper

interface ValueProvider {
    val value: Int
}
