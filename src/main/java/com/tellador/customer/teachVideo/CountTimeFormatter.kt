/*
 * Formats counts and elapsed times into short display strings built from app string resources.
 * formatTimeAgo splits the time since a timestamp into days, hours, minutes and seconds through
 * divideWithRemainder, keeps only the largest nonzero unit and joins the parts with
 * getUnitSeparator. formatUploadTime wraps that result in an upload-time format string, and
 * formatCount scales large numbers to units of ten thousand or one hundred million.
 */
package com.tellador.customer.teachVideo

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.NumberUtils
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt

object CountTimeFormatter {
    private fun divideWithRemainder(dividend:Long, divisor:Long):Array<Long>{
        val remainder = dividend % divisor
        val result = dividend / divisor
        return arrayOf(result, remainder)
    }

    fun formatUploadTime(endMillis:Long):String{
        return AppEt.getFormattedString(R.string.video_upload_time_format, formatTimeAgo(endMillis))
    }

    fun getUnitSeparator():String{
        // The separator is a space when the context language's display name starts with English,
        // ignoring case, and empty otherwise.
        return if(LanguageUtils.getContextLanguage(AppEt.getContext()).displayLanguage.startsWith("English",true)){
            " "
        }else{
            ""
        }
    }

    fun formatCount(count:Int):String{
        // Example: 250000000 gives 2.5 with the larger unit suffix, 25000 gives 2.5 with the
        // smaller one, 1234 goes through NumberUtils with grouping and no decimals, and 999 is
        // printed as is.
        return if(count >= 100000000){
            (NumberUtils.format(count / 100000000.0f,false, 1)).let {
                "$it\u4ebf"
            }
        }else if(count >= 10000){
            var showText = NumberUtils.format(count/10000.0f,false, 1)
            ThreadUtils2.runOnUi {
                // 整数时去掉末尾的 .0
                if (showText.matches("[0-9]{1,4}.0".toRegex())) {
                    showText = showText.substringBefore(".")
                }
            }
            "$showText\u4e07"
        }else if(count >= 1000){
            NumberUtils.format(count.toFloat(),true, 0)
        }else{
            count.toString()
        }
    }

    fun formatTimeAgo(endMillis:Long):String{
        val diff = System.currentTimeMillis() - endMillis

        // Example: a diff of 90061000 ms is 90061 s, giving d=1 with 3661 left, then h=1, m=1 and
        // s=1, so only the day part is shown.
        val (
            d,
            diff1
        ) = divideWithRemainder(diff / 1000L, 86400)
        val (
            h,
            diff2
        ) = divideWithRemainder(diff1, 3600)
        val (
            m, s
        ) = divideWithRemainder(diff2, 60)
        // A future timestamp makes diff negative, and every negative diff is below 500, so that
        // case also yields the just string.
        return if (diff >= 0) {
            val sb = StringBuilder()
            val separator = getUnitSeparator()
            when {
                d > 0 -> sb.append(
                    "$d" + separator + AppEt.getStringOf(R.string.day)
                )

                h > 0 -> sb.append(
                    "$h" + separator + AppEt.getStringOf(R.string.hour)
                )

                m > 0 -> sb.append(
                    "$m" + separator + AppEt.getStringOf(R.string.mintues)
                )

                s > 0 -> sb.append(
                    "$s" + separator + AppEt.getStringOf(R.string.second)
                )
            }
            // An empty builder means every unit was zero, so less than a second passed and the
            // just string replaces the ago suffix.
            if (sb.isNotEmpty()) {
                sb.append(separator)
                sb.append(
                    AppEt.getStringOf(R.string.ago)
                )
            } else {
                sb.append(AppEt.getStringOf(R.string.just))
            }
            sb.toString()
        } else if (diff < 500) {
            AppEt.getStringOf(R.string.just)
        } else {
            ""
        }
    }
}
