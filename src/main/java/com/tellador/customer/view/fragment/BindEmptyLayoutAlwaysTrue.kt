/*
 * A no-argument function that returns true on every call.
 */
package com.tellador.customer.view.fragment


/**
 * 总是返回true
 */
internal object BindEmptyLayoutAlwaysTrue : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
