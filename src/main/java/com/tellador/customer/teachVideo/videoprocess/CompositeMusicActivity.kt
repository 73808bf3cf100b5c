/*
 * Lists audio files extracted from local videos, lets the user preview them and returns the chosen
 * one to the caller. refreshList reads the files from AppDirs.getMusicDir and replaces the whole
 * adapter list. Picking a video runs extraction, and refreshList runs again once extraction calls
 * back. One lazily created player serves every preview. playingPath tells both togglePreview and
 * the row binder which row is playing.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.tellador.customer.databinding.ActivityCompositeMusicBinding
import com.tellador.customer.databinding.ItemLocalExtractMusicBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.SelectGalleryPath
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ActivityEt
import java.io.File
import java.util.Locale

/**
 * 从本地视频中提取的音轨列表，选中一条作为配乐返回
 *
 * The add button extracts the sound of a picked video into the music folder. Picking a row returns
 * it as the "localMusicItem" extra.
 */
class CompositeMusicActivity : BaseLifeCycleActivity(R.layout.activity_composite_music) {

    private val rootBinding by lazy {
        ActivityCompositeMusicBinding.bind(ActivityEt.getContentRootView(this))
    }
    private lateinit var adapter: ListSimpleAdapter<LocalMusic>
    private var previewPlayer: SimpleExoPlayer? = null
    /**
     * Path of the file being previewed; empty means nothing is playing.
     */
    private var playingPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding.toolbarIn.commonTitle.text = getString(R.string.extract_music_from_video)
        rootBinding.toolbarIn.backBtn.setOnClickListener { onBackPressed() }
        adapter = ListSimpleAdapter(this, ArrayList(), R.layout.item_local_extract_music)
        adapter.bindCallback = bind@{ holder, item, _ ->
            val binding = ItemLocalExtractMusicBinding.bind(holder?.itemView ?: return@bind)
            binding.titleTv.text = item.name
            // Minutes are not wrapped into hours: 125 000 ms shows 02:05, and 3 725 000 ms shows
            // 62:05.
            binding.musicDurationTv.text = String.format(Locale.getDefault(), "%02d:%02d", item.duration / 60000, item.duration / 1000 % 60)
            // Marks the row whose file is playing; togglePreview rebinds all rows, so only one row
            // stays marked.
            binding.audioPlayerBtn.isSelected = item.path == playingPath
            binding.audioPlayerBtn.setOnClickListener { togglePreview(item.path) }
            binding.selectCompositeMusicBtn.setOnClickListener {
                // The chosen LocalMusic is returned whole under the localMusicItem key.
                setResult(RESULT_OK, Intent().putExtra("localMusicItem", item))
                finish()
            }
        }
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        rootBinding.recyclerView.adapter = adapter
        // Registered in onCreate, since result launchers must be registered before the activity is
        // started.
        val pickVideoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                ThreadUtils.runOnIo {
                    // A uri that cannot be resolved to a path becomes an empty string, which
                    // extractAudio rejects with a toast.
                    val videoPath = SelectGalleryPath.getPath(this, uri).orEmpty()
                    ThreadUtils.runOnComputation { extractAudio(videoPath) }
                }
            }
        }
        rootBinding.addMusicBtn.setOnClickListener { pickVideoLauncher.launch("video/*") }
        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the preview player, if one was ever created.
        previewPlayer?.release()
    }

    private fun extractAudio(videoPath: String) {
        if (videoPath.isEmpty()) {
            ToastUtils.showShort(R.string.video_url_empty)
            return
        }
        // The list is reloaded from the last callback, so a newly extracted file shows up.
        LocalVideoProcessUtil.extractAudio(videoPath, {}, { refreshList() })
    }

    /**
     * The extracted files, newest first.
     */
    private fun refreshList() {
        ThreadUtils.runOnIo {
            // A missing music directory gives an empty list, and sub-directories are left out.
            val files = AppDirs.getMusicDir()?.listFiles { file -> file.isFile }
                ?.sortedByDescending { it.lastModified() }.orEmpty()
            // Size comes from the file length and duration from the file's metadata; the two empty
            // strings are passed as they stand.
            val list = files.map { LocalMusic(it.name, it.absolutePath, "", "", it.length(), readDuration(it)) }
            ThreadUtils.runOnComputation { adapter.setData(list) }
        }
    }

    private fun readDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        // A file the retriever cannot read, or one without a duration, shows as 0 ms; the
        // retriever is released in every case.
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /**
     * Plays [path], or stops it when it is the one playing.
     */
    private fun togglePreview(path: String) {
        // The player is created on the first preview and reused until onDestroy releases it.
        val player = previewPlayer ?: SimpleExoPlayer.Builder(this).build().also { previewPlayer = it }
        if (playingPath == path) {
            // Tapping the playing row again stops it; tapping another row switches playback to
            // that file.
            player.stop()
            playingPath = ""
        } else {
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
            player.prepare()
            player.play()
            playingPath = path
        }
        // Every row is rebound, so the old playing row loses its mark and the new one gains it.
        adapter.notifyDataSetChanged()
    }
}
