/*
 * Function object that asks the activity to focus its first empty field on each invoke.
 */
package com.tellador.customer.teachVideo.upload

internal class FocusFirstEmptyFieldAction(private val activity: IndustryVideoUploadActivity) : () -> Unit {
    override fun invoke() {
        activity.focusFirstEmptyField()
    }
}
