/*
 * Keeps the loaded product in hotProduct, which outlives configuration changes, and rebuilds the
 * header views on every attach. The playing flag records whether the header should play. resume
 * sets it even when nothing can play yet, and the product observer calls resume again once a
 * product arrives. pause and onCleared clear the flag. They hand the borrowed player back unmuted
 * only if it is still attached to this header's PlayerView.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.promote.HotPromoteActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.util.ActivityNavigator
import imageloader.ImageLoader2
import io.reactivex.disposables.Disposable

/**
 * 同行首页顶部的热门推广商品
 *
 * Loads the promoted product (/activity/order/product) once and shows it in the header container of
 * [IndustryTabMainFragment]: its cover, and its video played muted in a loop while the header is
 * expanded. A tap opens the promote page, or the login page for a guest. The player is the list
 * player the fragment hands in: the header takes it on [resume] and lets it go on [pause].
 */
class IndustryHotProductViewModel : ViewModel() {

    val hotProduct = MutableLiveData<ActivityProductResult?>()
    private var player: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    private var loadDisposable: Disposable? = null
    /**
     * Set by resume and cleared by pause, whether or not a video actually started.
     */
    private var playing = false

    fun attach(context: Context, owner: LifecycleOwner, container: ViewGroup) {
        val coverView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val videoView = PlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        playerView = videoView
        // Children from an earlier attach are dropped, so the header holds one cover and one
        // PlayerView. The PlayerView is added last and draws over the cover.
        container.removeAllViews()
        // -1 is MATCH_PARENT, so both views fill the container.
        container.addView(coverView, FrameLayout.LayoutParams(-1, -1))
        container.addView(videoView, FrameLayout.LayoutParams(-1, -1))
        container.setOnClickListener {
            if (QuickAccessRegistry.isAvailable()) {
                ActivityNavigator.start(it.context, HotPromoteActivity::class.java, null, true)
            } else {
                LoginActivity.launch(it.context)
            }
        }
        hotProduct.observe(owner) { product ->
            // Without a product the header keeps no empty space.
            container.visibility = if (product == null) ViewGroup.GONE else ViewGroup.VISIBLE
            product ?: return@observe
            val videoUrl = product.url.orEmpty()
            // An empty img with a video url takes a frame from the video. Otherwise img is loaded,
            // even when the url is empty.
            if (product.img.isNullOrEmpty() && videoUrl.isNotEmpty()) {
                AppUtils.loadImageWithVideoUrl(videoUrl, coverView)
            } else {
                ImageLoader2.load(coverView, product.img)
            }
            // A resume that came before the product loaded had no url to play, so it is repeated
            // now that one may exist.
            if (playing) {
                resume()
            }
        }
        // Only a missing product triggers a request. A re-attach after a successful load reuses
        // the product. A failed load stores null, so it is retried on the next attach.
        if (hotProduct.value == null) {
            // Cancels any earlier pending request so two replies cannot race.
            RxDisposeHelper.dispose(loadDisposable)
            loadDisposable = NewActivityHttpModel.getIndexHotProductDetail(context, {
                hotProduct.value = it
            }, {
                hotProduct.value = null
            })
        }
    }

    fun setPlayer(player: SimpleExoPlayer) {
        this.player = player
    }

    /**
     * Plays the product's video in the header, muted and looping. Nothing plays for a product
     * without a video.
     */
    fun resume() {
        playing = true
        val videoUrl = hotProduct.value?.url.orEmpty()
        // An early return keeps playing true, so the product observer retries later. A player set
        // after this point is only used on the next resume.
        val exoPlayer = player ?: return
        if (videoUrl.isEmpty()) return
        playerView?.player = exoPlayer
        // Muted here, and pause restores volume 1 before the list gets the player back.
        exoPlayer.volume = 0f
        exoPlayer.repeatMode = SimpleExoPlayer.REPEAT_MODE_ONE
        // setMediaItem replaces the item on every call, so each resume starts the video again
        // rather than continuing it.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * Stops the header video and hands the player back to the list.
     */
    fun pause() {
        playing = false
        val exoPlayer = player ?: return
        // If the list has already moved the player to another view, the player is left playing
        // untouched.
        if (playerView?.player === exoPlayer) {
            exoPlayer.playWhenReady = false
            exoPlayer.volume = 1f
            playerView?.player = null
        }
    }

    override fun onCleared() {
        RxDisposeHelper.dispose(loadDisposable)
        // pause runs before the references are dropped, so the player is returned unmuted and
        // detached.
        pause()
        playerView = null
        player = null
    }
}
