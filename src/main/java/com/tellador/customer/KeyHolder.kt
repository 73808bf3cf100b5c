/*
 * Holds one app key string in a private field, returned by getKey.
 */
package com.tellador.customer

object KeyHolder {
    private var key = "YOUR_APP_KEY"

    fun getKey(): String {
        return key
    }


}
