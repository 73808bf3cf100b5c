/*
 * Shows the device's local audio files in a list, lets the user preview one with an ExoPlayer, and
 * hands the chosen item back to the parent through a fragment result. Rows without a known
 * duration queue a metadata read on a single background executor. The result is stored in
 * CacheUtil under the file path, and the path's entry in durationCallbacks then updates the row if
 * its holder still shows that file. Tapping a row goes to startPlayback, which reuses or appends
 * an entry in the player's playlist. The player listener then calls notifyItemChanged with a
 * payload so updatePlayingState refreshes only the play button. The player is created in onCreate,
 * paused in onPause and released in onDestroy, where the executor is stopped before the retriever
 * is released.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.databinding.FramgentSelectMusiclistBinding
import com.tellador.customer.databinding.ItemSelectLocalMusicBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * 选择本地音乐的列表Fragment
 */
class LocalMusicListFragment : Fragment(R.layout.framgent_select_musiclist) {
    /**
     * KEY_MUSIC_RESULT is the request key passed to setFragmentResult, and KEY_MUSIC_ITEM is the
     * bundle key that holds the chosen LocalMusic.
     */
    companion object{
        const val KEY_MUSIC_RESULT = "selectLocalMusicPath"
        const val KEY_MUSIC_ITEM = "localMusicItem"
    }
    /**
     * Built on a ThreadUtils2 thread in onCreate, used from the executor in cacheDuration, and
     * released in onDestroy only after the executor has terminated.
     */
    private lateinit var retriever: FFmpegMediaMetadataRetriever
    /**
     * One worker thread means metadata reads run one file at a time, so the single retriever is
     * never used by two reads at once.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Binds the view again on each access, so it may only be read while the view exists;
     * requireView throws outside that window.
     */
    private val rootBinding: FramgentSelectMusiclistBinding
        get() = FramgentSelectMusiclistBinding.bind(requireView())
    private lateinit var exoHelper: ExoSourceManager
    private lateinit var audioPlayer: SimpleExoPlayer
    private val hasPlayer get() = this::audioPlayer.isInitialized
    /**
     * Adapter position of the row last passed to startPlayback, or -1 before any row has been
     * played.
     */
    private var selectedIndex: Int = -1
    private lateinit var adapter: ListSimpleAdapter<LocalMusic>
    /**
     * Maps a file path to the callback that shows its duration. A later bind of the same path
     * replaces the entry, so only the newest holder's callback runs.
     */
    private val durationCallbacks = ArrayMap<String, (() -> Unit)?>()
    private fun submitDuration(audioPath: String) {
        executor.submit { cacheDuration(audioPath) }
    }

    /**
     * Runs on the executor thread. A duration that cannot be parsed as a number is cached as 0,
     * which callers then treat as a known length.
     */
    private fun cacheDuration(audioPath: String) {
        retriever.setDataSource(audioPath)
        val key = "audio_duration_$audioPath"
        val duration =
            retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)
                .toLongOrNull() ?: 0L
        CacheUtil.put(key, duration)
        // The callback runs here on the executor thread, which is why the callback itself posts UI
        // work to the row's view.
        durationCallbacks[audioPath]?.invoke()
    }

    /**
     * Returns -22 when nothing is cached, and callers treat any negative value as unknown. A file
     * whose read stored 0 yields 0, so the row shows 00:00 and the bean keeps duration 0.
     */
    private fun readCachedDuration(audioPath: String): Long {
        val key = "audio_duration_$audioPath"
        val saveTm = CacheUtil.get(key, Long::class.java)
        if (saveTm == null) return -22L
        return saveTm
    }
    /**
     * Scans the player's playlist for the entry whose URL matches the path at adapterIndex. For
     * example, with playlist [a, b] and a row showing b, it returns 1; an empty playlist or no
     * match gives -1.
     */
    private fun findMediaItemIndex(adapterIndex: Int): Int {
        var idx = -1
        audioPlayer.let { player ->
            val itemCount = player.mediaItemCount
            if (itemCount > 0) {
                val targetUrl = adapter.getItem(adapterIndex).path
                for (i in 0 until itemCount) {
                    val mediaItem = player.getMediaItemAt(i)
                    if (ExoPlayerHelper.urlMatchMediaItem(mediaItem, targetUrl)) {
                        idx = i
                        break
                    }
                }
            }
        }
        return idx
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the player here, before the view exists, makes hasPlayer true by the time any
        // row can be tapped.
        audioPlayer = createPlayer()
        exoHelper = ExoSourceManager.newInstance(AppUtils2.getAppContext(), null)
        ThreadUtils2.execute { initRetriever() }
    }

    /**
     * Releases the player, then stops the executor. shutdownNow drops queued reads and interrupts
     * the running one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(hasPlayer){
            audioPlayer.release()
        }
        executor.shutdownNow()
        ThreadUtils.runOnIo {
            // Waits on an IO thread for any running read to finish, so the retriever is not
            // released while cacheDuration is still using it.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS)
            if(this::retriever.isInitialized) {
                retriever.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if(hasPlayer){
            audioPlayer.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        adapter = ListSimpleAdapter(
            context, mutableListOf(), R.layout.item_select_local_music
        )
        // Handles notifyItemChanged calls made with payload 1, refreshing only the play button
        // without binding the text again.
        adapter.payloadBindCallback = { vh, bean, position, payloads ->
            if (vh != null && bean != null) {
                updatePlayingState(vh)
            }
        }
        adapter.bindCallback = { vh, bean, position ->
            if (vh != null && bean != null) {
                val binding = ItemSelectLocalMusicBinding.bind(vh.itemView)
                // Drops the extension: "song.mp3" becomes "song" and "a.b.flac" becomes "a.b"; a
                // name without a dot stays unchanged.
                if (bean.name.isNotEmpty()) {
                    val name = bean.name.substringBeforeLast(".")
                    ViewDataBinder.bind(binding.titleTv, name)
                } else {
                    ViewDataBinder.bind(binding.titleTv, bean.name)
                }
                val artistName = if (bean.artist.isEmpty()) {
                    DensityUtils.getString(R.string.unknow)
                } else {
                    bean.artist
                }
                ViewDataBinder.bind(binding.singerNameTv, artistName)
                // A negative duration is clamped to 0 so that the row falls into the extraction
                // branch below.
                var duration = bean.duration
                if (duration < 0) {
                    duration = 0
                }
                if (duration > 0) {
                    ViewDataBinder.bind(
                        binding.musicDurationTv, ViewDataBinder.createDateTagWithPattern(
                            "mm:ss",
                            duration
                        )
                    )
                } else {
                    val path = bean.path
                    if (!durationCallbacks.containsKey(path)) {
                        durationCallbacks[path] = null
                    }
                    // Runs on the executor thread once the duration has been cached
                    durationCallbacks[path] = {
                        val currentDuration = readCachedDuration(path)
                        if (currentDuration >= 0) {
                            // Storing the value on the bean lets later binds of this row skip
                            // extraction.
                            bean.duration = currentDuration
                        }
                        if (AppEt.isMainThread()) {
                            // The holder may have been recycled to another row by the time the
                            // read finishes, so the text is only set if it still shows this path.
                            if (currentDuration >= 0 && isBoundTo(vh, path))
                                ViewDataBinder.bind(
                                    binding.musicDurationTv,
                                    ViewDataBinder.createDateTagWithPattern("mm:ss", currentDuration)
                            )
                        } else {
                            binding.root.post {
                                if (currentDuration >= 0 && isBoundTo(vh, path))
                                    ViewDataBinder.bind(
                                        binding.musicDurationTv,
                                        ViewDataBinder.createDateTagWithPattern(
                                            "mm:ss",
                                            currentDuration
                                        )
                                    )
                            }
                        }
                    }
                    // Every bind of a row without a duration queues another read, even if one for
                    // the same path is already pending.
                    submitDuration(path)
                }
                binding.audioPlayerBtn.setOnClickListener {
                    // The position is captured when the row is bound and later passed to
                    // startPlayback.
                    startPlayback(position = position, audioPath = bean.path)
                }
                // Tapping anywhere on the row background acts like pressing the play button.
                binding.musicBgView.setOnClickListener {
                    binding.audioPlayerBtn.performClick()
                }
                binding.selectCompositeMusicBtn.setOnClickListener {
                    // Sends the whole LocalMusic item to whoever listens for KEY_MUSIC_RESULT.
                    setFragmentResult(KEY_MUSIC_RESULT, bundleOf(KEY_MUSIC_ITEM to bean))
                }
                updatePlayingState(vh)
            }
        }
        // Rows count as the same item when their paths match, and are redrawn when the items
        // compare unequal.
        adapter.setListDiffer(AsyncListDiffer(adapter, object : DiffUtil.ItemCallback<LocalMusic>() {
            override fun areItemsTheSame(oldItem: LocalMusic, newItem: LocalMusic): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: LocalMusic, newItem: LocalMusic): Boolean {
                return oldItem == newItem
            }
        }))
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        rootBinding.recyclerView.adapter = adapter
        rootBinding.recyclerView.setHasFixedSize(true)
        refreshList()
    }

    /**
     * A null or empty result leaves the adapter's current list unchanged.
     */
    private fun refreshList() {
        val list = LocalMusicSearcher.loadLocalMusic()
        if ((list?.size ?: -1) > 0) {
            adapter.getListDiffer()?.submitList(list!!)
        }
    }

    /**
     * Only the selected row can show the selected state, and only while the player is actually
     * playing; every other row is cleared.
     */
    private fun updatePlayingState(viewHolder: ViewHolder) {
        val binding = ItemSelectLocalMusicBinding.bind(viewHolder.itemView)
        if(selectedIndex == viewHolder.bindingAdapterPosition) {
            binding.audioPlayerBtn.isSelected = audioPlayer.isPlaying
        } else {
            binding.audioPlayerBtn.isSelected = false
        }
    }

    private fun initRetriever() {
        retriever = FFmpegMediaMetadataRetriever()
    }

    private fun isBoundTo(viewHolder: ViewHolder, path: String): Boolean {
        // A holder that is detached or removed reports a negative position, so this returns false
        // for it.
        val pos = viewHolder.bindingAdapterPosition
        return pos >= 0 && adapter.getItem(pos).path == path
    }

    private fun startPlayback(position: Int, audioPath: String) {
        if (!hasPlayer) return
        // Refreshes the previously selected row with payload 1 so its button stops showing the
        // playing state.
        if (selectedIndex >= 0 && selectedIndex != position) {
            adapter.notifyItemChanged(selectedIndex, 1)
        }
        // playIndex -1 means that no seek is needed, either because the playlist was empty or
        // because the tapped file is already current.
        var playIndex = -1
        audioPlayer.let { player ->
            val itemCount = player.mediaItemCount
            if (itemCount > 0) {
                val mediaIdx = findMediaItemIndex(position)
                // A file not yet in the playlist is appended and becomes the last index. For
                // example, tapping a fifth song with two entries already present gives playIndex
                // 2.
                if (mediaIdx == -1) {
                    val mediaSource = buildMediaSource(audioPath, position)
                    player.addMediaSource(mediaSource)
                    playIndex = player.mediaItemCount - 1
                } else {
                    // Tapping the file that is already current keeps playIndex at -1, which
                    // toggles pause and play below.
                    if (player.currentWindowIndex == mediaIdx) {
                        playIndex = -1
                    } else {
                        playIndex = mediaIdx
                    }
                }
            } else {
                // First tap on an empty playlist: the source is added and playIndex stays -1. The
                // player is then idle, so the branch below starts playback.
                val mediaSource = buildMediaSource(audioPath, position)
                player.addMediaSource(mediaSource)
            }

            if (playIndex != -1) {
                if (player.currentWindowIndex != playIndex) {
                    player.seekTo(playIndex, 0L)
                }
            }
            // Called on every tap; the player's current state decides below whether to start,
            // switch or toggle.
            player.prepare()
            selectedIndex = position
            // Example: tapping row 3 first gives STATE_IDLE and playback starts, and tapping row 3
            // again inverts playWhenReady, so it pauses.
            if (player.playbackState == Player.STATE_IDLE) {
                player.playWhenReady = true
            } else {
                if (playIndex != -1) {//播放新的
                    player.playWhenReady = true
                } else {//切换状态
                    player.playWhenReady = !player.playWhenReady
                }
            }
        }
    }

    private fun createPlayer(): SimpleExoPlayer {
        val trackSelector = DefaultTrackSelector(AppUtils2.getAppContext())
        val exoPlayer =
            SimpleExoPlayer.Builder(requireContext())
                .setLooper(Looper.getMainLooper())
                .setHandleAudioBecomingNoisy(true)
                .setUseLazyPreparation(true)
                .setTrackSelector(trackSelector)
                .setUseLazyPreparation(true)
                .build()
        exoPlayer.addAnalyticsListener(EventLogger(null, "audioPlayer"))

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Refreshing the selected row on ready and on play or pause changes keeps its
                // button in step with what is actually playing.
                if (playbackState == Player.STATE_READY && selectedIndex >= 0) {
                    adapter.notifyItemChanged(selectedIndex, 1)
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (selectedIndex >= 0) {
                    adapter.notifyItemChanged(selectedIndex, 1)
                }
            }
        })
        return exoPlayer
    }

    /**
     * A null path is passed on as "". The media item id is set to the path of the adapter item at
     * index, and the source is built with caching in the video cache dir and looping turned on.
     */
    private fun buildMediaSource(audioPath: String?, index: Int): MediaSource {
        val cacheDir = AppDirs.getVideoCacheDir()
        val tag = adapter.getItem(index).path
        val builder = ExoSourceManager.Builder().alignExoSourceManager(exoHelper)
            .mapHeadData(Collections.emptyMap()).dataSource(audioPath ?: "")
            .preview(false).setEnableCache(true).isLooping(true).cacheDir(cacheDir)
            .overrideExtension(null).setMediaItemId(tag)
        return builder.build()
    }
}
