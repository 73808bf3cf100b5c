/*
 * Captures microphone audio and streams it as little-endian 16-bit PCM over a WebSocket for speech
 * recognition. start() must run first: it schedules permission setup, prepares the Fourier helper
 * and routes WebSocketEcho results to the recognize callback. startRecord() moves IDLE to LIVEVIEW
 * to RECORDING. Each captured buffer is then queued by write(), which lazily opens the socket.
 * stopRecognition() flushes the queue and sends the finish frame, while release() cancels
 * coroutines and drops the activity.
 */
package com.tellador.customer.util.audio

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.aoaojao.app.global.R
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.teachVideo.upload.VoiceInputComponent
import com.tellador.customer.websocket.IatFrameSender
import com.tellador.customer.websocket.WebSocketEcho
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import fourier.FourierHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

class RecordComponent(activity: FragmentActivity?) : PcmSink {

    /**
     * Cleared by release(); every activity-dependent step checks it for null, so UI-side calls
     * after release do nothing.
     */
    private var activity: FragmentActivity? = activity
    private var recognizeCallback: ((WebSocketEcho.WebSocketMessage) -> Unit)? = null
    private var webSocket: WebSocket? = null
    private var voiceInputComponent: VoiceInputComponent? = null
    private var running = true
    /**
     * Thread-safe FIFO between write() and the sender; it fills as soon as capture starts, even
     * while the socket is still connecting.
     */
    private val audioQueue = ConcurrentLinkedQueue<ShortArray>()
    private var permissionHelper: PermissionHelper? = null
    private var audioRecord: AudioCapture? = null
    private var wavRecorder: PcmQueueStream? = null
    private var analyzeVolume = false
    private var connecting = false
    private val scope = CoroutineScope(Dispatchers.Default)
    private var recordTimestamp = ""
    private var webSocketSender: IatFrameSender? = null
    private var state = RecordState.IDLE
    private lateinit var fourierHelper: FourierHelper

    /**
     * IDLE becomes LIVEVIEW when capture starts and RECORDING when the PCM stream is attached,
     * then returns to IDLE in stopWavRecording.
     */
    enum class RecordState {
        IDLE,      // 空闲
        LIVEVIEW,  // 预览
        RECORDING   // 录音
    }

    private var job: Job? = null

    private fun startCapture() {
        audioRecord = AudioCapture(8192).also {
            it.addSink(this)
            it.start()
        }
    }

    private fun stopCapture() {
        audioRecord?.let {
            it.removeSink(this)
            it.stop()
        }
        audioRecord = null
    }

    /**
     * If audioRecord is null, the stream is created but never added as a sink, so it receives no
     * audio.
     */
    private fun startWavRecording() {
        state = RecordState.RECORDING
        wavRecorder = PcmQueueStream(16000)
        audioRecord?.addSink(wavRecorder!!)

    }

    /**
     * Sends at most one queued buffer per write() call. With no socket open it only starts a
     * connection and returns, so buffers queued meanwhile stay behind until stopRecognition drains
     * them.
     */
    private fun processAudioQueue() {
        if (webSocket == null) {
            connectWebSocket()
            return
        }
        val array = audioQueue.poll() ?: return
        if (analyzeVolume) {
            fourierHelper.feed(scale(1.0, array))
            val b = fourierHelper.spectrum()
            // 单个语音输入声音大小转化算法
            val index = b.indexOfMax() ?: 0
            val aDes = AudioUtils.toDecibels(b[index].toDouble())
            voiceInputComponent?.setVolume(aDes.toInt())
        }
        // Two bytes per sample in little-endian order, and the short view keeps that order, so
        // 1024 samples become 2048 bytes.
        val voiceBuffer = ByteBuffer.allocate(array.size * 2).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        voiceBuffer.asShortBuffer().put(array)
        if (null == webSocketSender) {
            webSocketSender = IatFrameSender()
        }
        webSocket!!.let { socket ->
            scope.launch {

                println("xxxx sendAudioBuffer updateActivity")
                webSocketSender?.sendAudio(socket, voiceBuffer.array(), array.size * 2)
            }
        }

    }

    /**
     * Returns null for an empty array or a NaN maximum; on ties the first index wins, so [1, 3, 3]
     * gives 1.
     */
    private fun DoubleArray.indexOfMax(): Int? {
        val max = this.maxOrNull() ?: return null
        if (max.isNaN()) return null
        return this.indexOfFirst { it == max }
    }

    /**
     * 返回识别语音识别结果
     */
    private fun onRecognized(finalResult: WebSocketEcho.WebSocketMessage?) {
        println("xxxxx addMessageArrivedCallback finalResult = ${finalResult?.text}")
        if (null != finalResult) recognizeCallback?.invoke(finalResult)
    }

    private fun initPermissions() {
        // Posted to the content root view, so the storage request runs on the UI thread after the
        // current message.
        activity?.let { ActivityEt.getContentRootView(it) }?.post {
            initVoiceFolder()
        }
    }

    private fun initVoiceFolder() {
        // permissionHelper is created only here, so requestAudioPermission, and with it
        // startRecord, does nothing until this posted step has run.
        permissionHelper = PermissionHelper()
        if (activity != null) {
            permissionHelper?.requestWriteStorage(activity!!) {
                // 权限通过后创建音频文件目录
                activity?.let { host -> AudioUtils.createVoiceFolder(host) }
            }
        }
    }

    private fun connectWebSocket() {
        // The connecting flag blocks repeat connects until the open callback stores the socket,
        // after which write() calls start sending.
        if (connecting) return
        WebSocketEcho.setOpenCallback { mWebSocket ->
            connecting = false
            if (null == webSocketSender) {
                webSocketSender = IatFrameSender()
            }
            webSocket = mWebSocket
        }
        WebSocketEcho.connect()
        connecting = true
    }

    /**
     * 请求录音权限
     */
    private fun requestAudioPermission(onGranted: () -> Unit) {
        activity?.let {
            permissionHelper?.requestRecordAudio(
                it,
                getStringOf(R.string.request_audio_permission_desc),
                onGranted
            )
        }
    }

    /**
     * 开始录音预览
     */
    fun startRecord() {

        // Acts only from IDLE and passes straight through LIVEVIEW into RECORDING, because
        // startRecording runs right after capture starts.
        requestAudioPermission {
            if (state == RecordState.IDLE) {
                state = RecordState.LIVEVIEW
                startCapture()
                startRecording()
            }

        }
    }

    /**
     * 开始录音
     */
    fun startRecording() {
        if (state != RecordState.LIVEVIEW) return

        startWavRecording()
        println("xxxx startRecording")
    }

    /**
     * 停止录音及语音的识别
     */
    fun stopRecognition(): Boolean {
        // Returns false unless recording; otherwise it stops capture at once and returns true
        // before queued audio is sent.
        if (state == RecordState.RECORDING) {
            stopWavRecording()
            println("xxxx stopRecordAndRecognize websocket = $webSocket")
            if (null != webSocket) {
                // The finish frame must follow the last audio frame, so it is sent directly only
                // when nothing is queued.
                if (audioQueue.isEmpty()) {// 已经是空的了，
                    webSocketSender?.finish(webSocket!!)
                    webSocket = null
                } else {//还有数据 ，先发送完数据
                    // Otherwise a coroutine waits 200 ms, drains the queue in order, then finishes
                    // and clears the socket; cancelling the scope in release() stops this drain.
                    scope.launch {
                        delay(200)
                        while (true) {
                            val array = audioQueue.poll() ?: break
                            val voiceBuffer = ByteBuffer.allocate(array.size * 2).apply {
                                order(ByteOrder.LITTLE_ENDIAN)
                            }
                            voiceBuffer.asShortBuffer().put(array)
                            webSocketSender?.sendAudio(webSocket!!, voiceBuffer.array(), array.size * 2)
                        }
                        webSocketSender?.finish(webSocket!!)
                        webSocket = null
                    }
                }
            }

            state = RecordState.IDLE
            return true
        }
        return false

    }

    override fun supportsFormat(format: Int): Boolean {
        return true
    }

    /**
     * Called for each captured buffer: the buffer is queued and, if a socket is open, the oldest
     * queued buffer is sent.
     */
    override fun write(data: ShortArray) {
        audioQueue.add(data)
        processAudioQueue()
    }

    /***
     * 观察语音识别结果
     */
    fun observeRecognition(observer: Observer<WebSocketEcho.WebSocketMessage>) {
        (activity as? LifecycleOwner)?.let {
            WebSocketEcho.observe(it, observer)
        }
    }

    fun stopWavRecording() {
        if (state != RecordState.RECORDING) return
        val recorder = wavRecorder ?: return

        state = RecordState.IDLE
        recorder.markEnded()
        // stopCapture detaches this component and nulls audioRecord, so no further buffers reach
        // the queue.
        stopCapture()
        audioRecord?.removeSink(recorder)
        recordTimestamp =
            SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.ENGLISH).format(
                Calendar.getInstance().time
            )
    }

    fun getActivity(): FragmentActivity? {
        return this.activity
    }

    fun start() {
        initPermissions()
        fourierHelper = FourierHelper(4096, 2, 8192, 16000).apply {
            prepare()
        }

        WebSocketEcho.init()
        observeRecognition {
            onRecognized(it)
        }
    }

    fun release() {
        // Cancelling kills pending sends and the stop-time drain; a cancelled scope cannot launch
        // again, so the component is not reusable after release.
        scope.cancel()
        when(state) {
            RecordState.LIVEVIEW-> {
                wavRecorder?.let { audioRecord?.removeSink(it) }
                wavRecorder = null
                stopCapture()
            }
            RecordState.RECORDING -> stopWavRecording()
            else -> {}
        }
        job?.cancel()
        //释放掉语音识别组件
        activity?.let { WebSocketEcho.release(it) }
        voiceInputComponent = null
        recognizeCallback = null
        activity = null
    }

    fun setRecognizeCallback(recognizeResult: (WebSocketEcho.WebSocketMessage) -> Unit) {
        recognizeCallback = recognizeResult
    }


    /**
     * 设置语音输入组件，用来展示语音输入状态
     */
    fun setVoiceInputComponent(component: VoiceInputComponent?) {
        voiceInputComponent = component
    }
}
