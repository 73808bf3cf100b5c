package com.tellador.customer.util.audio

/**
 * An interface for writers of PCM data
 */
interface PcmSink {

    /**
     *
     * check if the audio format is supported or not
     * @param format audio format
     * @return whether support this audio format
     */
    fun supportsFormat(format: Int): Boolean

    /**
     * write the data to stream
     *
     * @param data the raw data
     */
    fun write(data: ShortArray)
}
