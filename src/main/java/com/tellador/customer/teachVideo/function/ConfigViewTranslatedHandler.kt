/*
 * Sends translated text to the friend through the activity, then shows the translate panel.
 */
package com.tellador.customer.teachVideo.function

class ConfigViewTranslatedHandler(val activity: ChatWithFriendActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.sendMsgToFriend(text)
        activity.translateComponent.showPanel()
    }
}
