/*
 * Forwards a dialog choice to the activity's gallery-picking flow.
 */
package com.tellador.customer.teachVideo.newwork

class OpenAlbumsAction(private val activity: ClickSeeUserVideoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openAlbums()
    }
}
