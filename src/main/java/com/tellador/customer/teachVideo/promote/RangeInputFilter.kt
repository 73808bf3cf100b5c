/*
 * Limits numeric text input to the range between min and max by checking the whole text that an
 * edit would produce. filter returns null to accept an edit or "" to drop it. isInRange accepts
 * the two bounds in either order.
 */
package com.tellador.customer.teachVideo.promote

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {
    fun sourceLength(source: CharSequence): Int {
        return source.toString().length
    }

    fun sourceValue(source: CharSequence): Int {
        return source.toString().toInt()
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // The value checked is the text that results from the edit. Non-numeric or overflowing
            // text throws and is rejected with "".
            val input = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                    dest.subSequence(dend, dest.length)).toInt()
            println("xxxx input = $input isInrange {$min , $max} $dstart $dend")
            // A source that parses to 0 typed at the start is dropped when min is above 0. A
            // deletion passes an empty source, so sourceValue throws, and the "" returned from the
            // catch keeps the deletion.
            if (sourceValue(source) == 0 && dstart == 0) {
                return if (min > 0) {
                    ""
                } else {
                    null
                }
            }
            sourceLength(source)
            // Values below min are accepted so that a number can be typed one digit at a time.
            // With min 10 and max 100, "5" passes, "50" passes, and "500" fails the range check
            // below.
            if (input < min) {
                return null
            }
            if (!isInRange(min, max, input)) {
                return ""
            }
            return null
        } catch (nfe: NumberFormatException) {

        }
        return ""
    }

    private fun isInRange(bound1: Int, bound2: Int, value: Int): Boolean {
        return if (bound2 > bound1) {
            bound1 <= value && value <= bound2
        } else {
            bound2 <= value && value <= bound1
        }
    }
}
