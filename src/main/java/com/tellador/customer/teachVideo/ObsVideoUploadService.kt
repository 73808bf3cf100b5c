/*
 * Uploads one locally recorded video per intent to object storage through LocalVideoUploadHelper,
 * then registers it with the backend, all from the IntentService worker thread. onHandleIntent
 * reads the pending record and any optional edit or category params, starts the upload, and then
 * blocks on a CountDownLatch until a terminal event counts it down. When the upload succeeds, a
 * preview image is rendered and uploaded, and pushVideoToRemote picks one submit endpoint. A
 * successful submit posts events and deletes the local DB record and leftover storage keys. A
 * companion Observable lets other code cancel an upload by local path, and a companion map tracks
 * which paths are uploading.
 */
package com.tellador.customer.teachVideo

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.ArraySet
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.tellador.customer.LifecycleProvider
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ObsResumableUploader
import com.tellador.customer.helper.ObsUploader
import com.tellador.customer.helper.SoundPoolHelper
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.CancelUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.CloseUploadCancelDialog
import com.tellador.customer.model.entity.eventbus.PendingUploadVideoEvent
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.model.net.LifeCycleEvent
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.Md5Util
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ObservableState
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Observable
import java.util.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import app.db.PendingUploadVideoDao
import logging.Logger

/**
 * IntentService handles intents one at a time on a single worker thread, so fields set in
 * onHandleIntent describe the current intent until the next one overwrites them. Helper and
 * network callbacks read those fields from other threads.
 */
class ObsVideoUploadService : IntentService("ObsVideoUploadService"), LifecycleProvider {

    private var logTag = "ObsVideoUploadService"

    /**
     * 标记上传任务
     */
    private val fixedCode = 2020

    /**
     * retryCount is incremented before this limit is checked. Failures 1 through 5 each start
     * another uploadLocalFile, and the sixth failure releases the latch instead.
     */
    private var maxRetryCount = 5

    /**
     * 上传成功后获取的http地址
     */
    private var httpPath = ""

    //视频预览图远程地址
    private var previewImageUrl = ""

    /**
     * -1 means "not editing". Edit mode only affects submitParam and the pending event when both
     * lessonId and lessonVid differ from -1.
     */
    private var lessonId = -1

    private var lessonVid = -1

    /**
     * Set to true only by UploadCompleteObserver after a cancel; once true, the failure callback
     * stops retrying.
     */
    private var uploadFinished = false

    /**
     * Holds the ArraySet<String> parsed from willRemoveKeys, and each key is deleted after a
     * successful submit. It is replaced only when an intent brings a non-empty set that parses, so
     * otherwise it keeps its previous value.
     */
    private var pendingKeys:Any? = null

    companion object{

        /**
         * Shared by every service instance and caller: each UploadCompleteObserver sees every
         * broadcast path but reacts only to its own.
         */
        private val observable = ObservableState()

        fun addObserver2(o: Observer) {
            observable.addObserver(o)
        }

        fun removeObserver(o: Observer) {
            observable.deleteObserver(o)
        }

        /**
         * Cancels the upload of localPath: the matching UploadCompleteObserver stops the helper
         * and releases the waiting latch, and the path is then flagged as not uploading.
         */
        fun notifyLocalPathChanged(localPath:String){
            observable.setChanged()
            observable.notifyObservers(localPath)
            markNotUploading(localPath)
        }

        /**
         * Written from the worker thread, callback threads and onDestroy, hence concurrent.
         * Entries are set to false rather than removed.
         */
        private var localPathStates = ConcurrentHashMap<String,Boolean>()

        /**
         * Null, empty or never-seen paths report false.
         */
        fun isLocalPathUploading(localPath:String?):Boolean{
            if(localPath==null||localPath.isEmpty()){
                return false
            }
            return localPathStates[localPath]?:false
        }

        fun markUploading(localPath:String){
            localPathStates[localPath] = true
        }

        fun markNotUploading(localPath:String){
            localPathStates[localPath] = false
        }

        /**
         * Carries only the record. Callers add isEditMode, lessonId, lessonVid,
         * AddIndustryVideoParam, AddSlightFlowParam, the custom lesson param, videoInfo or
         * willRemoveKeys themselves.
         */
        fun createIntent(context: Context, record: LocalPendingUploadVideo): Intent {
            return Intent(context, ObsVideoUploadService::class.java).apply {
                putExtra("LocalPendingUploadVideo", record)
            }
        }
    }

    /**
     * At most one of industryParam and slightFlowParam is set per intent, because
     * AddSlightFlowParam is read only when AddIndustryVideoParam is absent. A non-null value
     * selects that endpoint in pushVideoToRemote.
     */
    private var industryParam:AddIndustryVideoParam? = null

    private var slightFlowParam:AddSlightFlowParam? = null


    //------------------------------上传定制课程相关参数------------------------------

    private var customLessonParam:CustomLessonUploadVideoParam? = null

    //------------------------------上传定制课程相关参数------------------------------

    private var observers:MutableList<Observer>? = null

    /**
     * Emits DESTROY and then completes in onDestroy; the service passes itself to each model
     * submit call.
     */
    private var lifecycleSubject = PublishSubject.create<LifeCycleEvent>()

    override fun lifecycleSubject(): PublishSubject<LifeCycleEvent> = lifecycleSubject

    /**
     * Clears the uploading flag of the last handled record and unregisters every observer this
     * instance added, so the static observable drops its references to this service.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY)
        lifecycleSubject.onComplete()
        if (::localPendingUploadVideo.isInitialized && localPendingUploadVideo.localPath.isNotEmpty()) {
            markNotUploading(localPendingUploadVideo.localPath)
        }
        observers?.also {
            if(it.isNotEmpty()){
                it.forEach { ob->
                    removeObserver(ob)
                }
                it.clear()
            }
        }
        observers = null
    }

    lateinit var localPendingUploadVideo:LocalPendingUploadVideo

    /**
     * Produces previewImageUrl before calling callBack. A successful image upload sets it to the
     * remote object URL, while a null resource or an upload error sets it to empty. Memory and
     * disk caching are turned off for this request.
     */
    private fun obtainVideoPreviewPic(callBack:()->Unit){
        val localPath = localPendingUploadVideo.localPath
        VideoPreviewLoader.loadPreview(
            this,
            localPath,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            configure = { builder ->
                builder.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            },
            blocking = { resource ->
                println("xxxx obtainVideoPreviewPic resource = $resource")
                if(resource==null){
                    previewImageUrl = ""
                    callBack.invoke()
                } else {
                    // Matching the target density to the bitmap's own density keeps the drawable
                    // at the bitmap's pixel size instead of scaling it to the display density.
                    if (resource is BitmapDrawable) {
                        resource.setTargetDensity(
                            resource.bitmap.density
                        )
                    }
                    // Saving and uploading run on the IO thread. The internal cache dir is used
                    // when external storage gives no cache dir.
                    ThreadUtils.runOnIo {
                        val appCacheDir = AppUtils2.getAppContext().externalCacheDir
                        val cacheDir = appCacheDir ?: AppUtils2.getAppContext().cacheDir
                        val cacheDirCopy = File(
                            cacheDir,
                            ".bitmap_push_obs${System.currentTimeMillis()}"
                        )
                        if (!cacheDirCopy.exists()) {
                            cacheDirCopy.createNewFile()
                        }
                        // The MD5 of the local path plus the current millis gives each upload of
                        // the same video a distinct object key.
                        val objectKey = Md5Util.md5String(localPath) + "${System.currentTimeMillis()}.png"
                        val saveFilePath = if (resource is BitmapDrawable) {
                            VideoPreviewLoader.saveBitmapAsPng(
                                bitmap = (resource as BitmapDrawable).bitmap,
                                outFile = cacheDirCopy,
                            )
                        } else {
                            VideoPreviewLoader.saveDrawableAsPng(
                                drawable = resource,
                                outFile = cacheDirCopy,
                            )
                        }
                        if (saveFilePath.isNotEmpty()) {
                            ObsUploader.uploadAvatar(
                                objectKey,
                                saveFilePath,
                                null,
                                onSuccess = { request, putObjectResult ->
                                    Logger.log("uploadFile result = $putObjectResult")
                                    previewImageUrl =
                                        ObsUploader.getObjectUrl(request.objectKey ?: "")
                                    ThreadUtils2.runOnUiThread {
                                        // The temporary PNG is removed only after a successful
                                        // upload.
                                        val file = File(saveFilePath)
                                        if (file.exists()) {
                                            file.delete()
                                        }
                                    }
                                    callBack.invoke()
                                },
                                onError = { _ ->
                                    previewImageUrl = ""
                                    callBack.invoke()
                                },
                            )
                        } else {
                            // An empty path means saving failed; callBack then runs without
                            // touching previewImageUrl, which keeps its earlier value.
                            callBack.invoke()
                        }
                    }
                }
            },
            loadClear = {
                callBack.invoke()
            },
        )
    }

    /**
     * Builds the submit params from the record and the two uploaded URLs, then sends them to one
     * endpoint. Success posts events and cleans up, and error cancels the upload; both count down
     * the latch that onHandleIntent waits on.
     */
    private fun pushVideoToRemote(){
        val localPendingUploadVideo = this.localPendingUploadVideo
        val submitParam = UploadVideoParam().apply {
            courseIntro = localPendingUploadVideo.courseIntro
            courseName = localPendingUploadVideo.courseName
            courseType = localPendingUploadVideo.courseType
            courseSessionName = localPendingUploadVideo.lessonName
            // A blank stage becomes 0; any other text is parsed with toInt.
            stage = if (localPendingUploadVideo.stage.isEmpty()) {
                0
            } else {
                localPendingUploadVideo.stage.toInt()
            }
            teacherIntro = localPendingUploadVideo.teacherIntro
            techName = localPendingUploadVideo.techName
            url = httpPath
            // A missing preview is sent as null, not as an empty string.
            img = if (previewImageUrl.isEmpty()) null else previewImageUrl
            videoTime = localPendingUploadVideo.videoTime
            // On the generic path, lessonId 12 and lessonVid 34 give id 12 and vid 34; if either
            // is -1, neither is set.
            if (lessonId != -1 && lessonVid != -1) {
                this.id = lessonId
                this.vid = lessonVid
            }
            // For industry videos, industryParam.id takes lessonVid when it is positive, otherwise
            // lessonId. So 12/34 gives 34, 12/-1 gives 12, and -1/-1 gives -1, which uploadUnit
            // later turns into null.
            if (industryParam != null) {
                this.id = lessonId
                this.vid = null
                industryParam?.id = if (lessonVid <= 0) lessonId else lessonVid
                if ((industryParam?.id ?: -1) > 0) {
                    this.id = industryParam?.id
                }
            } else if (slightFlowParam != null) {
                this.id = lessonId
                this.vid = null
                slightFlowParam?.vid = if (lessonVid <= 0) lessonId else lessonVid
                if ((slightFlowParam?.vid ?: -1) > 0) {
                    this.id = slightFlowParam?.vid
                }
            }
        }
        // After a failed submit, tells listeners the path was cancelled and deletes its DB record
        // on the IO thread.
        val cancelUpload:(String)->Disposable = { localPath->
            val event = CancelUploadVideoEvent()
            event.localPath = localPath
            EventBusUtils.post(event)
            ThreadUtils.runOnIo {
                if (PendingUploadVideoDao.deleteByLocalPath(localPath) > 0) {
                    Logger.debug(
                        logTag,
                        "remove db record success and localPath is ${localPath}"
                    )
                }
            }
        }
        // Shared error handler for every endpoint. Counting down here lets onHandleIntent return
        // after a failure.
        val onError:(String)->Unit = { it ->
            ToastUtils.showShort(it)
            cancelUpload.invoke(localPendingUploadVideo.localPath)
            latch.countDown()
        }
        // Endpoints are tried in order: industry, slight flow, custom lesson, lift course by
        // courseType, then education. Only the last two send submitParam itself. The others copy
        // url and img into their own param and replace a non-positive id with null.
        val uploadUnit: (UploadVideoParam, successUnit:(obj:Any)->Unit) -> Unit = fun(param: UploadVideoParam, successUnit:(obj:Any)->Unit) {
            if (industryParam != null) {
                val pushParam = industryParam!!
                pushParam.img = submitParam.img ?: ""
                pushParam.url = submitParam.url ?: ""
                if ((pushParam.id ?: -1) <= 0) {
                    pushParam.id = null
                }
                VideoSameIndustryModel.submitIndustryVideo(
                    this,
                    pushParam,
                    successUnit,
                    onError
                )
            } else if (slightFlowParam != null) {
                // A positive lessonId is kept; 0 or -1 becomes null.
                slightFlowParam!!.apply {
                    vid = if(lessonId<=0) null else lessonId
                    url = submitParam.url ?: ""
                    img = submitParam.img ?: ""
                }
                VideoModel.addWeiXiaGoods(
                    this,
                    slightFlowParam!!,
                    successUnit,
                    onError
                )
            } else if (customLessonParam != null) {
                val pushParam = customLessonParam!!
                pushParam.img = submitParam.img ?: ""
                pushParam.url = submitParam.url ?: ""
                if ((pushParam.id ?: -1) <= 0) {
                    pushParam.id = null
                }
                VideoSameIndustryModel.addCustomLessonVideo(
                    this,
                    pushParam,
                    successUnit,
                    onError
                )
            } else if (StaticDataObtain.isLiftCourseType(param.courseType.toString())) {
                VideoModel.uploadLiftVideo(
                    this,
                    param,
                    successUnit,
                    onError
                )
            } else {
                VideoModel.addEducationVideo(
                    this,
                    param,
                    successUnit,
                    onError
                )
            }
        }
        // This block may run on the main thread, which is why the DB and storage deletions below
        // check AppEt.isMainThread and move to the IO thread.
        uploadUnit.invoke(submitParam) {
            fun postUploadSuccessEvent() {
                SoundPoolHelper.playUploadSuccess()
                val currentLocalPath = localPendingUploadVideo.localPath
                val successEvent = UserVideoUploadSuccessEvent().apply {
                    val courseType = submitParam.courseType
                    // Only a non-empty, all-digit courseType such as "3" is copied; "3a" leaves
                    // the event's default.
                    if (courseType != null && courseType.isNotEmpty() && TextUtils.isDigitsOnly(courseType)) {
                        this.courseType = courseType.toInt()
                    }
                    isUploadIndustryVideo = industryParam != null
                    markNotUploading(currentLocalPath)
                    stage = submitParam.stage
                    localPath = currentLocalPath
                    httpUrlPath = submitParam.url ?: ""
                    localRecordId = localPendingUploadVideo.id
                }
                EventBusUtils.post(successEvent)
            }

            // Edit uploads release the latch right after the success event, so onHandleIntent can
            // clear the helper while the cleanup below still runs. New uploads release it only
            // after that cleanup has been started.
            val hasEditIds = lessonId != -1 && lessonVid != -1
            postUploadSuccessEvent()
            if (hasEditIds) {
                latch.countDown()
            }
            val tempLocalPath = localPendingUploadVideo.localPath
            val deleteLocalDbRecord = {
                if (PendingUploadVideoDao.deleteByLocalPath(tempLocalPath) > 0) {
                    Logger.debug(
                        logTag,
                        "remove db record success and localPath is $tempLocalPath"
                    )
                }
            }
            // 主线程时切到IO线程执行
            if (AppEt.isMainThread()) {
                ThreadUtils.runOnIo {
                    deleteLocalDbRecord.invoke()
                }
            } else {
                deleteLocalDbRecord.invoke()
            }
            // Deletes each storage key named in willRemoveKeys, off the main thread.
            pendingKeys?.also {
                if (it is ArraySet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    it as ArraySet<String>
                    if (it.size > 0) {
                        if (AppEt.isMainThread()) {
                            ThreadUtils.runOnIo {
                                it.forEach {
                                    Logger.debug(logTag, "remove obs pending file and key is $it")
                                    ObsResumableUploader.deleteOssUploadFile(it)
                                }
                            }
                        } else {
                            it.forEach {
                                Logger.debug(logTag, "remove obs pending file and key is $it")
                                ObsResumableUploader.deleteOssUploadFile(it)
                            }
                        }
                    }
                }
            }
            if (!hasEditIds) {
                latch.countDown()
            }
        }
    }

    /**
     * Created with a count of one for each intent, before the upload starts, because every
     * callback and the observer count it down. Extra countDown calls after zero have no effect.
     */
    lateinit var latch: CountDownLatch

    /**
     * Returns early, without marking anything as uploading, when the intent, the record or its
     * localPath is missing.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Fields persist across intents handled by the same service instance, so the per-intent
        // state is cleared before each intent is read.
        industryParam = null
        slightFlowParam = null
        uploadFinished = false
        localPendingUploadVideo = intent.getParcelableExtra<LocalPendingUploadVideo>("LocalPendingUploadVideo")
            ?: return
        val localPath = localPendingUploadVideo.localPath
        if (localPath.isEmpty()) {
            return
        }
        // Edit ids are read only when isEditMode is true; otherwise both stay -1.
        val isEditMode = intent.getBooleanExtra("isEditMode", false)
        lessonId = -1
        lessonVid = -1
        if (isEditMode) {
            lessonId = intent.getIntExtra("lessonId", -1)
            lessonVid = intent.getIntExtra("lessonVid", -1)
        }
        if (intent.hasExtra("AddIndustryVideoParam")) {
            industryParam =
                intent.getParcelableExtra("AddIndustryVideoParam")
        } else if (intent.hasExtra("AddSlightFlowParam")) {
            slightFlowParam =
                intent.getParcelableExtra("AddSlightFlowParam")
        }
        // Reassigned on every intent, so it is null when the extra is absent. Its key is the
        // class's simple name.
        customLessonParam =
            intent.getParcelableExtra(CustomLessonUploadVideoParam::class.java.simpleName)
        var videoInfo = intent.getParcelableExtra<VideoInfo>("videoInfo")
        // Expected to be a JSON array of strings, which Gson parses into an ArraySet<String>.
        val willRemoveKeys = intent.getStringExtra("willRemoveKeys") ?: ""
        if(willRemoveKeys.isNotEmpty()){
            val keysSet = GsonModel.getInstance().getLazyGson().fromJson<ArraySet<String>>(
                willRemoveKeys,
                TypeToken.getParameterized(
                    ArraySet::class.java,
                    String::class.java
                ).type
            )
            if(keysSet!=null){
                pendingKeys = keysSet
            }
        }
        markUploading(localPath)
        var retryCount = 0
        val helper = LocalVideoUploadHelper()
        helper.apply {
            // Progress values outside 0..100 are dropped.
            setProgressCallback(fixedCode) { i ->
                if (i < 0 || i > 100) {
                    return@setProgressCallback
                }
                println("$logTag  progress = $i")
                PlaybackProgressTracker.setProgress(localPath, i)
            }
            // A success carrying fixedCode belongs to this upload. The latch is then released by
            // pushVideoToRemote's outcome, not here. For any other code, a URL whose path is
            // /a/b.mp4 gives the key a/b.mp4 for the helper, and the latch is released
            // immediately.
            setUploadSuccessCallback { code, remoteUrl ->
                if (code == fixedCode) {
                    httpPath = remoteUrl
                    obtainVideoPreviewPic {
                        pushVideoToRemote()
                    }
                    EventBusUtils.post(CloseUploadCancelDialog().apply {
                        this.localPath = localPath
                    })
                    retryCount = 0
                } else {
                    val path = Uri.parse(remoteUrl).pathSegments.joinToString("/")
                    addPendingKey(path)
                    clearPendingKeys()
                    latch.countDown()
                }
            }
            // Failures after a cancel are ignored; otherwise the same file is retried with the
            // same code.
            setFailureCallback(fixedCode) {
                if (uploadFinished) {
                    return@setFailureCallback
                }
                retryCount++
                if (retryCount <= maxRetryCount) {
                    uploadLocalFile(localPath, videoInfo, fixedCode)
                } else {
                    latch.countDown()
                }
            }
        }
        // The pending event carries the edit ids only when both are set. Industry uploads replace
        // lessonId with industryParam.id (or -1) and set uploadType to 2.
        val pendingUploadVideoEvent = if (lessonId != -1 && lessonVid != -1) {
            PendingUploadVideoEvent(localPendingUploadVideo).apply {
                this.lessonId = this@ObsVideoUploadService.lessonId
                this.lessonVid = this@ObsVideoUploadService.lessonVid
            }
        } else {
            PendingUploadVideoEvent(localPendingUploadVideo)
        }
        industryParam?.also {
            pendingUploadVideoEvent.lessonId = it.id ?: -1
            pendingUploadVideoEvent.uploadType = 2
        }
        EventBusUtils.post(pendingUploadVideoEvent)
        // Stores upload flag 1 for this path before the upload begins.
        PendingUploadVideoDao.updateUploadFlag(
                localPath,
                1
        )
        // Reads the video info from the file when the caller passed none.
        if (videoInfo == null) {
            videoInfo = AppUtils.getLocalVideoInfo(localPath)
        }
        latch = CountDownLatch(1)
        helper.uploadLocalFile(localPath, videoInfo, fixedCode)
        if (observers == null) {
            observers = java.util.ArrayList()
        }
        // A new observer is registered for each intent and kept in observers for onDestroy. It
        // unregisters itself when it fires.
        val ob = UploadCompleteObserver(localPath, helper,this)
        observers?.add(ob)
        addObserver2(ob)
        // 等待上传流程结束
        try {
            // Blocks the worker thread, so IntentService starts the next intent only after this
            // returns. An exception here is printed and the cleanup below still runs.
            latch.await()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Detaches this intent's callbacks from the helper once the latch has been released.
        helper.removeCallbacks(fixedCode)
        helper.clearAll()
    }

    /**
     * Ties cancellation to one upload: update compares the broadcast value with localPath by
     * equals.
     */
    class UploadCompleteObserver(
        private val localPath:String,
        private val helper: LocalVideoUploadHelper,
        private val service:ObsVideoUploadService) : Observer
    {
        // On a match, cancels the helper task, stops further retries, releases the latch on the UI
        // thread and unregisters itself.
        override fun update(o: Observable?, arg: Any?) {
            if (arg == localPath) {
                helper.cancelUpload(service.fixedCode)
                service.uploadFinished = true
                ThreadUtils2.runOnUiThread {
                    service.latch.countDown()
                }
                removeObserver(this@UploadCompleteObserver)
            }
        }
    }
}
