/*
 * Decides whether a buffer looks like UTF-8 text by decoding up to 16 code points from a copy of
 * its first 64 bytes. It rejects the buffer if any of them is a control character that is not
 * whitespace, and it leaves the receiver unread.
 */
package app.text

import java.io.EOFException

import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
  return try {
    val prefix = Buffer()
    val byteCount = size.coerceAtMost(64)
    copyTo(prefix, 0L, byteCount)
    var i = 0
    while (i < 16 && !prefix.exhausted()) {
      val codePoint = prefix.readUtf8CodePoint()
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
      i++
    }
    true
  } catch (_: EOFException) {
    // Incomplete UTF-8 sequence at the end of the prefix.
    false
  }
}
