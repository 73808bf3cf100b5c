/*
 * Exposes ExoPlayerHelper.instance as a no-argument function whose result may be null.
 */
package com.tellador.customer.teachVideo

import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/** 提供 ExoPlayerHelper 实例 */
internal object ExoPlayerHelperProvider : () -> ExoPlayerHelper? {
    override fun invoke(): ExoPlayerHelper? {
        return ExoPlayerHelper.instance
    }
}
