package com.tellador.customer.teachVideo.promote

import com.tellador.customer.databinding.ItemProductDetailShowBinding

/**
 * Hides the player at currentPosition, then starts position. How it is shown depends on whether
 * container externalVideoLayout already has children.
 */
internal fun HotPromoteActivity.refreshExternalVideo(
    currentPosition: Int,
    videoItemBinding: ItemProductDetailShowBinding,
    position: Int,
) {
    // 1. 首先隐藏当前位置的播放器
    floatPlayVideoHelper.hideAt(currentPosition)

    if (videoItemBinding.externalVideoLayout.childCount > 0) {
        // 2. 直接从FrameLayout中获取PlayerView
        var playerView =
            floatPlayVideoHelper.findPlayerView(videoItemBinding.externalVideoLayout)

        // A PlayerView without a player is shown as the floating player. Otherwise the group
        // player in externalVideoLayout is released and a full-screen mask shown.
        if (playerView != null && playerView.player == null) {
            // PlayerView存在但player为null，重新设置
            floatPlayVideoHelper.playAt(position)
            floatPlayVideoHelper.showFloatingPlayer(this, videoItemBinding.externalVideoLayout)
        } else {
            floatPlayVideoHelper.playAt(position)
            floatPlayVideoHelper.releaseGroupPlayer(videoItemBinding.externalVideoLayout)
            floatPlayVideoHelper.showFullScreenMask(this, rootBinding.externalVideoLayout)
        }
    } else {
        // 3. 视频容器为空
        if (floatPlayVideoHelper.isValidPosition(position)) {
            // With an empty container, nothing plays unless position is valid.
            floatPlayVideoHelper.playAt(position)
            floatPlayVideoHelper.showFloatingPlayer(this, videoItemBinding.externalVideoLayout)
        }
    }
}
