/*
 * Prefetches the first 204800 bytes of a video URL into the cache returned by ExoSourceManager,
 * and tells observers with the URL when that prefix is ready. startCaching checks the map of tasks
 * and the cache. It then either reports the URL at once through notifyCached, or queues
 * cacheWithProgress on a five-thread pool shared by all instances. The background job streams the
 * missing byte range through CacheUtil.cache and notifies observers near completion or on failure.
 * The tasks map is guarded by synchronizing on itself and holds one CacheTask per URL, so repeat
 * requests are skipped while a job runs and cancel calls can reach its flag.
 */
package com.example.videoplaymodule.preload

import android.net.Uri
import android.util.Log
import androidx.collection.ArrayMap
import com.example.videoplaymodule.R
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ObservableState
import java.util.Observer
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef
import okhttp3.CacheControl
import okhttp3.Headers
import tv.danmaku.ijk.media.exo2.CacheUtil
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.exo2.PriorityTaskHolder

class VideoPreloadHelper {

    companion object {
        /**
         * Shared by every helper instance; it is a var so submitTask can replace the pool after it
         * has been shut down.
         */
        private var executor = Executors.newFixedThreadPool(5)

        private fun runTask(task:()->Unit){
            task.invoke()
        }

        fun submitTask(task:()->Unit):Future<*>{
            if(executor.isShutdown){ executor = Executors.newFixedThreadPool(5)}
            return executor.submit { runTask(task) }
        }
    }

    private val tag = "ListPreloadHelper"
    /**
     * 1024 * 200 = 204800 bytes: the prefix, counted from byte 0, that every preload tries to have
     * in the cache.
     */
    private var preloadBytes: Long = 1024 * 200L
    private val activeCount = AtomicInteger(0)

    /**
     * Handle for one URL. The cancel methods set cancelFlag, which cacheWithProgress passes to
     * CacheUtil.cache. The future is only read to tell whether an earlier job is still running.
     */
    class CacheTask {
        val cancelFlag = AtomicBoolean(false)
        var future:Future<*>? = null
    }

    private val tasks = ArrayMap<String, CacheTask>()

    private val observable = ObservableState()

    fun addObserver(ob: Observer) {
        observable.addObserver(ob)
    }

    fun preloadUrl(url:String){  startCaching(url) }

    fun preloadWithTag(url:String,tag:String){
        startCaching(url,tag)
    }

    fun cancelForViewHolder(viewHolder: ViewHolder){
        // The item view must carry the URL under R.id.videoUrlId; a missing or non-String tag
        // becomes "" and nothing is cancelled.
        val url = viewHolder.itemView.getTag(R.id.videoUrlId) as? String ?: ""
        if(url.isNotEmpty()){
            val task = synchronized(tasks) { tasks[url] }
            // This only sets the flag; the future itself is not cancelled.
            task?.cancelFlag?.compareAndSet(false,true)
        }
    }

    fun cancelForUrl(url:String){
        if(url.isNotEmpty()){
            val task = synchronized(tasks) { tasks[url] }
            task?.cancelFlag?.compareAndSet(false,true)
        }
    }

    /**
     * Notifies observers and clears the URL's entry so a later request can run again; with no
     * observers registered it does nothing, and the entry is left as it was.
     */
    fun notifyCached(url: String) {
        if (observable.countObservers() > 0) {
            observable.setChanged()
            observable.notifyObservers(url)
            synchronized(tasks) { tasks.put(url, null) }
        }
    }



    private fun startCaching(url:String,tag:String? = null){
        if(url.isEmpty())return
        val cacheDir = AppDirs.getVideoCacheDir()
        val cacheInst = ExoSourceManager.Companion.getCacheSingleInstance(AppEt.context,cacheDir)
        synchronized(tasks) {
            // An entry whose job is done or cancelled is cleared so the URL can be queued again,
            // while a job still running makes this call return. An entry without a future falls
            // through and a new job starts.
            if(tasks.containsKey(url) && tasks[url]?.let { it.future } != null){
                val task = tasks[url]?.let { it.future }!!
                if(task.isCancelled || task.isDone){
                    tasks.put(url,null)
                }else{
                    Log.d(this.tag, "doCacheLogic: is In caching..")
                    return
                }
            }
        }

        val u = Uri.parse(url)
        val dataSpec = DataSpec(u, 0, preloadBytes)
        // The whole prefix is already cached, so it is reported without touching the network.
        if (cacheInst.isCached(url, dataSpec.position, dataSpec.length)) {
            notifyCached(url)
        } else {
            // ExoPlayer's getCachedLength returns the length of the contiguous cached run from
            // position 0, up to preloadBytes, or a negative hole length when byte 0 is not cached.
            val cachedLengthEnd: Long =
                cacheInst.getCachedLength(u.toString(), 0, preloadBytes)
            if (cachedLengthEnd > 0L && cachedLengthEnd >= preloadBytes) {
                Log.d(this.tag, "xxxx some no need to cache")
                notifyCached(url)
                return
            }
            // Example: 50000 cached bytes give start 50000 and len 154800; a negative result gives
            // start 0 and len 204800.
            val start = if (cachedLengthEnd < 0) {
                0L
            } else {
                cachedLengthEnd
            }
            val len = preloadBytes - start
            val cacheDataSpec = DataSpec.Builder().setUri(u)
                .setPosition(start).setLength(len)
                .setFlags(
                    DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION or
                        DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED
                ).build()

            AppEt.logErrorWithTag(this.tag, "preloadVideoByHolder start cache load [$start $len]")
            val task = CacheTask()
            // The task is put in the map before it is submitted, so cacheWithProgress, which looks
            // it up by URL, finds it with its cancel flag; the future is attached afterwards.
            synchronized(tasks) { tasks.put(url, task) }
            task.future = submitTask{ cacheWithProgress(tag,url, cacheDataSpec, cacheInst) }
        }
    }

    /**
     * A new factory is built on every read. Requests carry Cache-Control with max-stale 1200 s and
     * max-age 86400 s, so OkHttp may accept cached responses up to those ages.
     */
    private val httpDataSourceFactory2: DataSource.Factory
        private get() {
            val maxStaleSec = TimeUnit.MINUTES.toSeconds(20)
            val maxAgeSec = TimeUnit.HOURS.toSeconds(24)
            val requestHeaders = Headers.headersOf(
                "Cache-Control",
                "public,max-stale=$maxStaleSec,max-age=$maxAgeSec"
            )
            val cacheControl: CacheControl = CacheControl.parse(requestHeaders)
            return OkHttpDataSource.Factory(DownloadCallFactory.instance)
                .setCacheControl(cacheControl)
        }


    private fun cacheWithProgress(
        tag: String?,
        url: String,
        cacheDataSpec: DataSpec,
        cacheInst: Cache
    ) {
        // This can be null if the entry was cleared in the meantime; then no cancel flag is passed
        // on.
        val task = synchronized(tasks) { tasks[url] }
        //使用okhttp作为数据源，content://等本地的uri由ContentResolver读取
        val dataSource: DataSource = DefaultDataSourceFactory(AppEt.context, httpDataSourceFactory2).createDataSource()
        val wasNotify = BooleanRef()
        val startTimeCacheNoProgress = LongRef()
        startTimeCacheNoProgress.element = -1
        val taskManager = PriorityTaskHolder.getTaskMgr()
        // Added to the shared PriorityTaskHolder manager and passed to CacheUtil.cache. It is
        // removed on the completion path only when observers exist, and always on failure.
        val priority = -1000
        taskManager.add(priority)
        try {
            //开始下载视频
            val cacheSource: CacheDataSource = CacheDataSource(cacheInst, dataSource)
            // 64 KB (65536-byte) read buffer.
            val buffer = ByteArray(0x10000)
            CacheUtil.cache(cacheDataSpec, cacheInst, null, cacheSource, buffer, PriorityTaskHolder.getTaskMgr(),priority,
                { requestLength, bytesCached, _ ->
                    if (startTimeCacheNoProgress.element == -1L) {
                        startTimeCacheNoProgress.element = System.currentTimeMillis()
                    }
                    // Fires once, at 99% of the requested range: for a len of 154800 that is
                    // 153252 bytes. wasNotify is set even when nobody observes, so later callbacks
                    // never notify.
                    if (!wasNotify.element && bytesCached * 100.0 / requestLength >= 99.0) {
                        Log.d(this.tag, "$url download complete")
                        if (observable.countObservers() > 0) {
                            observable.setChanged()
                            observable.notifyObservers(url)
                            PriorityTaskHolder.getTaskMgr().remove(priority)
                            synchronized(tasks) { tasks.put(url, null) }
                        }
                        wasNotify.element = true
                    }
                }, task?.cancelFlag,false
            )
        } catch (e: Throwable) {
            // Unlike notifyCached, a failure notifies observers whatever their count, with the
            // same URL argument as success, and always clears the entry.
            e.printStackTrace()
            observable.setChanged()
            observable.notifyObservers(url)
            synchronized(tasks) { tasks.put(url, null) }
            PriorityTaskHolder.getTaskMgr().remove(priority)
        }
    }
}
