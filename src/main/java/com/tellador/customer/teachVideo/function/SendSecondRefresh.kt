/*
 * Sends 2 on the fragment's channel, suspending until it is accepted.
 */
package com.tellador.customer.teachVideo.function

internal suspend fun IndustryDetailInfoFragment.sendSecondRefresh() {
    channel.send(2)
}
