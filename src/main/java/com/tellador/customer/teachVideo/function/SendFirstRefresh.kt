/*
 * Sends 1 on the fragment's channel, suspending until the channel accepts it.
 */
package com.tellador.customer.teachVideo.function

internal suspend fun IndustryDetailInfoFragment.sendFirstRefresh() {
    channel.send(1)
}
