/*
 * Formats dates with a new SimpleDateFormat on every call, using the default locale; formatDate
 * and getWeekdayName both go through format, so the weekday text follows the device language.
 */
package com.tellador.customer.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式化
 */
object DateUtils {

    @JvmStatic
    fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = format(date, pattern)

    /** 星期的简称, 如中文环境下的"周一" */
    @JvmStatic
    fun getWeekdayName(date: Date): String = format(date, "EEE")
}
