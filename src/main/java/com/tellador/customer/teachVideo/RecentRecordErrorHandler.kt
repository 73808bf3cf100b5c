/*
 * Error callback for recording that discards the message.
 */
package com.tellador.customer.teachVideo

fun onRecordError(localRecordMsg: String) {
    // is nothing to do when record error
}
