/*
 * Ignores its string and result arguments and makes the given MineFriendFragment reload its HTTP
 * data.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.EmptyResult

internal class AddFriendCompletedHandler(private val fragment: MineFriendFragment):(String,EmptyResult)->Unit {
    override fun invoke(p1: String, p2: EmptyResult) {
        fragment.loadHttpData();
    }
}
