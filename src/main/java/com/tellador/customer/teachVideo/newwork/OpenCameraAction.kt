/*
 * Forwards a dialog choice to the activity's camera-capture flow.
 */
package com.tellador.customer.teachVideo.newwork

class OpenCameraAction(private val activity: ClickSeeUserVideoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openCamera()
    }

}
