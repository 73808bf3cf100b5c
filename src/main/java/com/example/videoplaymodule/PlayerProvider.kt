/*
 * Contract for anything that supplies a SimpleExoPlayer instance.
 */
package com.example.videoplaymodule

import com.google.android.exoplayer2.SimpleExoPlayer

interface PlayerProvider {
    val player: SimpleExoPlayer
}
