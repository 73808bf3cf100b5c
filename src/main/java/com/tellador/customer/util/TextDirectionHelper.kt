package com.tellador.customer.util

import java.util.regex.Matcher
import java.util.regex.Pattern

object TextDirectionHelper {

    /**
     * 把  上 or 下放到最后，例如
     * 1 把 输入 上三区 -> 三区上
     * 2 把 输入 上加区 -> 加区上
     *
     */
    fun moveDirectionSuffix(s: String?): String {
        val strToChange = s?.let { it } ?: ""

        val pattern = """[上|下]"""
        val r: Pattern = Pattern.compile(pattern)

        val m: Matcher = r.matcher(strToChange)

        return if (m.find()) {// 包含方向，进行移动操作
            var direction = ""
            when {
                // If both marks appear, 上 wins and every 上 and 下 is removed. For example, 上三区下
                // becomes 三区上.
                strToChange.contains("上") -> {
                    direction = "上"
                }

                strToChange.contains("下") -> {
                    direction = "下"
                }

            }
            strToChange.replace("上", "").replace("下", "") + direction
        } else {// 不包含方向，无需进行任何操作
            strToChange
        }
    }

    /**
     * Returns the first argument that is neither null nor empty, or "" if there is none.
     */
    /**
     * Joins the non-empty parts one per line, e.g. a title and its intro: ("a", "", "b") gives "a\nb".
     */
    fun joinLines(vararg parts: String?): String {
        return parts.filterNot { it.isNullOrEmpty() }.joinToString("\n")
    }

    fun firstNonEmpty(vararg strings: String?): String {
        return strings.firstOrNull {
            !it.isNullOrEmpty()
        } ?: ""
    }
}
