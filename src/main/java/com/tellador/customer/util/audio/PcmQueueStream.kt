package com.tellador.customer.util.audio

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingDeque

/**
 * Concurrent stream that queues PCM chunks and reads them back as little-endian 16-bit bytes.
 */
class PcmQueueStream(private val capacity: Int) : InputStream(), PcmSink {
    /**
     * Chunks waiting to be read, oldest first; read() returns -1 whenever this is empty, even
     * before markEnded.
     */
    private val pending = LinkedBlockingDeque<ShortArray>()

    /**
     * Chunks already loaded for reading, most recent at the head.
     */
    private val played = LinkedBlockingDeque<ShortArray>()

    private var currentBuffer: ByteBuffer? = null

    private var ended: Boolean = false

    /**
     * 曾写入过的 PCM 样本总数（与 [write] 累加一致）。
     */
    private var totalSamples = 0

    private fun loadNextChunk(): Boolean {
        return if (pending.isEmpty()) {
            false
        } else {
            // Two bytes per 16-bit sample, so a 480-sample chunk gets a 960-byte buffer.
            currentBuffer = ByteBuffer.allocate(2 * pending.peekFirst().size).order(ByteOrder.LITTLE_ENDIAN)
            val chunk = pending.pollFirst()!!
            played.addFirst(chunk)
            while (played.size > capacity) {
                played.pollLast()
            }

            // The short view inherits little-endian order and leaves the byte position at 0, so
            // reads start at the first byte.
            currentBuffer?.asShortBuffer()?.put(chunk)
            true
        }
    }

    override fun supportsFormat(format: Int) = true

    override fun write(data: ShortArray) {
        // An empty chunk would load a zero-length buffer, and get() in read() would then throw.
        if (data.isEmpty()) {
            throw Error("No empty arrays allowed in storage")
        }
        // After markEnded, data is dropped and not counted in totalSamples.
        if (!ended) {
            totalSamples += data.size
            pending.addLast(data)
        }
    }

    /**
     * Mark the end; data written afterwards is ignored.
     */
    fun markEnded() {
        if (!ended) {
            ended = true
        }
    }

    /**
     *
     * Get next sample.
     *
     * @return -1 if the end of stream, otherwise the read byte
     */
    override fun read(): Int {
        return if (currentBuffer == null) {
            if (!loadNextChunk()) {
                -1
            } else {
                currentBuffer!!.get().toUnsigned()
            }
        } else if (currentBuffer!!.hasRemaining()) {
            currentBuffer!!.get().toUnsigned()
        } else {
            if (!loadNextChunk()) {
                -1
            } else {
                currentBuffer!!.get().toUnsigned()
            }
        }
    }

}
