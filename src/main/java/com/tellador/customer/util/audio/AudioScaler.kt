package com.tellador.customer.util.audio

/**
 * scale the short array to the range [-1.0, 1.0] and multiply it by the gain
 * @param gain gain to apply
 * @param inputArray waveform data
 * @return scaled waveform data
 */
fun scale(gain: Double, inputArray: ShortArray): DoubleArray {
    var tp = gain
    var lo = 0

    val out = DoubleArray(inputArray.size)
    val n = inputArray.size - 1
    // Empty input skips the loop and returns an empty array.
    if (n >= 0) {
        do {
            val i = lo++
            tp = if (inputArray[i] >= 0) {
                inputArray[i].toDouble() / Short.MAX_VALUE
            } else {
                inputArray[i].toDouble() / Short.MIN_VALUE * -1
            }

            out[i] = tp * gain
        } while (lo <= n)
    }
    return out
}
