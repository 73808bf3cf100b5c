package com.tellador.customer.util.audio

/**
 *
 * convert a signed byte to unsigned
 *
 * @return unsigned byte integer value
 */
fun Byte.toUnsigned(): Int {
    // Masks to the low 8 bits, so byte -1 becomes 255, giving the 0..255 range that read()
    // returns.
    return this.toInt() and 0xff
}
