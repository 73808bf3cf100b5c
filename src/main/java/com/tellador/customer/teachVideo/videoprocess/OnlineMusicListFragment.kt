/*
 * Shows online music items fetched through VideoModel in a RecyclerView, previews them through one
 * shared ExoPlayer and returns the chosen item to the parent as the fragment result
 * "selectMusicPath". The player and exoHelper are created in onCreate, before the view exists,
 * while the adapter is built in onViewCreated just before the list is loaded. A tap on a row goes
 * to playItem, which adds that row's media source the first time and seeks to it, or toggles
 * play/pause when it is already current. playItem and the player listener refresh rows with
 * payload 1, and updateItemState turns playingIndex and isPlaying into the button's selected
 * state.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.tellador.customer.databinding.FramgentSelectMusiclistBinding
import com.tellador.customer.databinding.ItemSelectOnlineMusicBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.widget.DensityUtils
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.io.File
import java.util.Collections
import kotlin.math.max

class OnlineMusicListFragment : Fragment(R.layout.framgent_select_musiclist) {

    /**
     * A new binding is made on each access from the current view, so it only works while the view
     * exists.
     */
    private val binding: FramgentSelectMusiclistBinding
        get() = FramgentSelectMusiclistBinding.bind(requireView())

    private lateinit var audioPlayer: SimpleExoPlayer
    private lateinit var exoHelper: ExoSourceManager

    /**
     * Adapter position last passed to playItem, -1 before any play; pausing does not reset it.
     */
    private var playingIndex = -1

    /**
     * Lifecycle callbacks check this before touching the player, since it is lateinit.
     */
    private val isPlayerReady get() = ::audioPlayer.isInitialized

    private lateinit var adapter: ListSimpleAdapter<MusicItemResult>

    private fun playItem(index: Int, url: String) {
        if (!isPlayerReady) return
        // Refreshes the previously playing row so its button drops the selected state.
        if (playingIndex >= 0 && playingIndex != index) {
            adapter.notifyItemChanged(playingIndex, 1)
        }
        // Ends as the player window to switch to, or -1 when the item is already current or was
        // added to an empty playlist.
        var itemIndex = -1
        if (audioPlayer.mediaItemCount > 0) {
            itemIndex = findMediaItemIndex(index)
            if (itemIndex == -1) {
                // The new source is appended, so its window equals the count before adding; with 2
                // sources it becomes window 2.
                itemIndex = audioPlayer.mediaItemCount
                val mediaSource = buildMediaSource(url, index)
                audioPlayer.addMediaSource(mediaSource)
            } else if (audioPlayer.currentWindowIndex == itemIndex) {
                // The item is already current, so -1 marks a play/pause toggle rather than a
                // switch.
                itemIndex = -1
            }
        } else {
            // The first source becomes window 0, which is already current, so no seek is needed.
            val mediaSource = buildMediaSource(url, index)
            audioPlayer.addMediaSource(mediaSource)
        }
        if (itemIndex != -1 && audioPlayer.currentWindowIndex != itemIndex) {
            audioPlayer.seekTo(itemIndex, 0)
        }

        audioPlayer.prepare()  // 准备播放器资源，执行完之后会进入就绪状态
        playingIndex = index
        // Starts playback when idle or after switching items; otherwise flips playWhenReady, so a
        // second tap on the playing row pauses it and a third resumes it.
        if (audioPlayer.playbackState == Player.STATE_IDLE) {
            audioPlayer.playWhenReady = true
        } else if (itemIndex != -1) {
            audioPlayer.playWhenReady = true
        } else {
            audioPlayer.playWhenReady = !audioPlayer.playWhenReady
        }
    }

    private fun createPlayer(): SimpleExoPlayer {
        // The player is built on the main looper, so listener callbacks run on the main thread and
        // may touch the adapter.
        val audioBuilder = SimpleExoPlayer.Builder(requireContext())
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)  // 耳机拔出等音频变嘈杂时暂停
            .setUseLazyPreparation(true)  // 在要求播放器播放时准备播放器
            .setTrackSelector(DefaultTrackSelector(myAppContext())) // 音轨选择
            .setUseLazyPreparation(true)
        val player = audioBuilder.build()
        player.addAnalyticsListener(EventLogger(null, "audioPlayer"))
        // Refreshes the playing row when play/pause flips or buffering finishes, so its button
        // follows isPlaying.
        val listener = object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playingIndex >= 0) {
                    adapter.notifyItemChanged(playingIndex, 1)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        if (playingIndex >= 0) {
                            adapter.notifyItemChanged(playingIndex, 1)
                        }
                    }
                }
            }
        }
        player.addListener(
            listener
        )
        return player
    }

    // 构建MediaSource
    private fun buildMediaSource(url: String?, dataPosition: Int): MediaSource {
        // This is the MediaSource representing the media to be played.
        val cacheDir: File? = AppDirs.getVideoCacheDir()
        // The item id string becomes the media item id, which findMediaItemIndex later matches
        // against.
        val mediaId = adapter.getItem(dataPosition).id.toString()
        // Copies settings from exoHelper, so onCreate must have created it first; each source
        // loops and is cached in cacheDir.
        return ExoSourceManager.Builder()
            .alignExoSourceManager(exoHelper) // ExoSource直接复制exoHelper
            .setEnableCache(true) // 开启缓存
            .cacheDir(cacheDir) // 缓存目录
            .setMediaItemId(mediaId)
            .dataSource(url ?: "") // 播放地址 uri
            .preview(false) // 是否预览
            .isLooping(true) // 是否循环播放
            .overrideExtension(null) // 播放类型
            .mapHeadData(Collections.emptyMap()) // 请求播放头
            .build()
    }

    // 获得mediaSource的索引
    private fun findMediaItemIndex(index: Int): Int {
        val mediaCount = audioPlayer.mediaItemCount
        if (mediaCount <= 0) return -1
        // Despite its name, this holds the item's id string, the same value buildMediaSource
        // stores as the media id.
        val url = adapter.getItem(index).id.toString()
        // Scans the playlist in order and returns the first match directly from the function
        // through the inline repeat.
        repeat(mediaCount) { i ->
            val item = audioPlayer.getMediaItemAt(i)
            if (ExoPlayerHelper.urlMatchMediaItem(item, url)) {
                return i
            }
        }
        return -1
    }

    private fun loadMusicList() {
        val context = requireContext()
        // Only a non-null, non-empty result replaces the list, so an empty response leaves the
        // current rows. Errors are shown as a toast.
        VideoModel.getMusicList(context, { ret ->
            if (ret != null && ret.size > 0) {
                val list = ret.list
                // submitList diffs the new list against the old one off the main thread, keyed by
                // item id.
                adapter.getListDiffer()?.submitList(list)
            }
        }, { ToastUtils.showShort(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPlayer = createPlayer()
        // Both objects exist before onViewCreated, so any later playItem call can rely on them.
        exoHelper = ExoSourceManager.newInstance(myAppContext(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, so it survives the view being recreated.
        if (isPlayerReady) {
            audioPlayer.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isPlayerReady) {
            // Pausing sets playWhenReady to false, which fires the listener and clears the row's
            // selected state.
            audioPlayer.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // This local adapter shadows the field until the assignment at the end of this method.
        val adapter = ListSimpleAdapter<MusicItemResult>(
            context,
            ArrayList(),
            R.layout.item_select_online_music
        )
        // Payload binds come from playItem and the listener, and they refresh only the button
        // state without rebinding text and listeners.
        adapter.payloadBindCallback = setPayloadBindCallback@{ holder, item, index, payLoads ->
            if (holder == null || item == null) return@setPayloadBindCallback
            updateItemState(holder)
        }
        adapter.bindCallback = setBindCallback@{ holder, item, index ->
            if (holder == null || item == null) return@setBindCallback
            val itemBinding = ItemSelectOnlineMusicBinding.bind(holder.itemView)
            ViewDataBinder.bind(itemBinding.titleTv, item.name)
            ViewDataBinder.bind(itemBinding.singerNameTv, DensityUtils.getString(R.string.unknow))
            // musicTime is treated as seconds and turned into milliseconds; a negative value is
            // clamped to 0.
            val diffTime = max(item.musicTime * 1000L, 0L)
            ViewDataBinder.bind(
                itemBinding.musicDurationTv,
                ViewDataBinder.createDateTagWithPattern("mm:ss", diffTime)
            )
            itemBinding.audioPlayerBtn.setOnClickListener {
                // The index captured at bind time picks the media source, and a null url is passed
                // as an empty string.
                playItem(index, item.url ?: "")
            }
            // A tap on the row background behaves like a tap on the play button.
            itemBinding.musicBgView.setOnClickListener {
                itemBinding.audioPlayerBtn.performClick()
            }
            itemBinding.selectCompositeMusicBtn.setOnClickListener {
                // Passes the whole item under "musicItem" to whatever listens for
                // "selectMusicPath".
                setFragmentResult("selectMusicPath", bundleOf("musicItem" to item))
            }
            updateItemState(holder)
        }
        val listDiffer = AsyncListDiffer(
            adapter,
            object : DiffUtil.ItemCallback<MusicItemResult>() {
                override fun areItemsTheSame(
                    oldItem: MusicItemResult,
                    newItem: MusicItemResult
                ): Boolean {
                    // Rows are the same item when their ids match; content changes are detected by
                    // data equality below.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: MusicItemResult,
                    newItem: MusicItemResult
                ): Boolean {
                    return oldItem == newItem
                }
            }
        )
        adapter.setListDiffer(listDiffer)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // The field is assigned before loadMusicList, so callbacks that use it find it set.
        this.adapter = adapter
        loadMusicList()
    }

    private fun updateItemState(holder: ViewHolder) {
        val itemBinding = ItemSelectOnlineMusicBinding.bind(holder.itemView)
        // Selected only for the played row while the player is actually playing, so a paused row
        // shows as unselected.
        if (playingIndex == holder.bindingAdapterPosition) {
            itemBinding.audioPlayerBtn.isSelected = audioPlayer.isPlaying
        } else {
            itemBinding.audioPlayerBtn.isSelected = false
        }
    }
}
