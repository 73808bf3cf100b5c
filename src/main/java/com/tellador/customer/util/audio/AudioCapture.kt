/*
 * Records microphone audio on its own thread and hands each chunk to the registered sinks. start
 * creates a fresh AudioRecord and thread; stop only clears the flags, and the loop then stops and
 * releases the recorder itself. The copy-on-write list lets sinks be added or removed during
 * capture.
 */
package com.tellador.customer.util.audio

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 麦克风采集：16 kHz 单声道 16 位 PCM，在采集线程上把每块数据交给各个 [PcmSink]。
 * 每块 1024 个样本；[bufferSize] 是 AudioRecord 的缓冲字节数（不小于系统最小值）。
 */
class AudioCapture(private val bufferSize: Int) {
    private val sinks = CopyOnWriteArrayList<PcmSink>()
    @Volatile
    private var running = false
    @Volatile
    private var thread: Thread? = null

    fun addSink(sink: PcmSink) {
        // Adding the same sink twice keeps one entry, so it gets each chunk once.
        if (!sinks.contains(sink)) sinks.add(sink)
    }

    fun removeSink(sink: PcmSink) {
        sinks.remove(sink)
    }

    @SuppressLint("MissingPermission")
    fun start() {
        if (running) return
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(bufferSize, minSize)
        )
        running = true
        thread = Thread({ capture(record) }, "AudioCapture")
        thread?.start()
    }

    fun stop() {
        running = false
        thread = null
    }

    private fun capture(record: AudioRecord) {
        try {
            record.startRecording()
            // The identity check ends an old loop once stop or a newer start has replaced thread,
            // even if running is true again.
            while (running && thread === Thread.currentThread()) {
                // A new array on every pass lets sinks keep the data they got; 1024 samples at
                // 16000 Hz is 64 ms of audio.
                val chunk = ShortArray(CHUNK_SAMPLES)
                val read = record.read(chunk, 0, chunk.size)
                if (read < 0) break
                if (read == 0) continue
                // A short read of 600 samples hands sinks a 600-element copy without stale tail
                // values.
                val data = if (read == chunk.size) chunk else chunk.copyOf(read)
                for (sink in sinks) {
                    if (sink.supportsFormat(AudioFormat.ENCODING_PCM_16BIT)) sink.write(data)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Only the current thread clears running, so an old thread that ends late cannot
            // switch off a newer capture.
            if (thread === Thread.currentThread()) running = false
            if (record.state == AudioRecord.STATE_INITIALIZED) record.stop()
            record.release()
        }
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val CHUNK_SAMPLES = 1024
    }
}
