/*
 * Forwards any click on the view it is attached to to the fragment's friend-search refresh.
 */
package com.tellador.customer.teachVideo.function

import android.view.View

class AddButtonClickListener(
    private val fragment: MineFriendFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.refreshFriendSearch()
    }
}
