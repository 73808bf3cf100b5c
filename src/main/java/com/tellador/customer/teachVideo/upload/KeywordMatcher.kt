/*
 * Splits free text into keyword/value pairs and writes the values into views. Callers register
 * keyword-to-view-id pairs with addKeyword, then findMatches breaks the text into pieces, finds
 * the words from the matchWords string array in each piece, and pairs each word with the text up
 * to the next one. The view id is stored into each MatchItem when it is built, so registration
 * must come before findMatches. applyResults then passes each non-empty value to a callback for
 * its TextView.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import com.aoaojao.app.global.R
import com.tellador.customer.helper.appResources
import java.util.regex.Pattern

class KeywordMatcher {
    /**
     * Inner so its defaults can use the outer defaultText; matchIndex is the word's position in
     * the matchWords array, not in the text, and viewId stays 0 for a word never registered.
     */
    inner class MatchItem {
        var viewId: Int = 0
        var matchIndex = -1
        var matchKey = defaultText
        var matchText = defaultText
        override fun toString(): String {
            return "MatchItem(viewId=$viewId, matchIndex=$matchIndex, matchKey='$matchKey', matchText='$matchText')"
        }
    }

    /**
     * The id is read from keywordIds now, so keywords added after findMatches never reach items
     * already built.
     */
    private fun createMatchItem(index: Int, keyword: String, text: String) = MatchItem().also {
        it.matchText = text
        it.matchIndex = index
        it.viewId = findKeywordId(keyword)
        it.matchKey = keyword
    }

    /**
     * 截取keyword前的内容
     * @param sourceString 源字符串
     * @param keywords 要截断字符串的关键字列表
     * @return 截断字符串后的内容
     */
    private fun trimAfterKeyword(sourceString: String, keywords: List<String>): String {
        // Each keyword found cuts what is left, so the cut ends at the earliest keyword in the
        // string, whatever the list order: "abXcdY" with [Y, X] gives "ab".
        var result = sourceString
        keywords.forEach { key ->
            val index = result.indexOf(key)
            if (index >= 0) {
                result = result.substring(0, index)
            }
        }
        return result
    }

    /**
     * 替换标点符号
     */
    private val punctuationRegex = "[:,.!@#$%^&*。()_+=~`<>?/{}\\\\]+".toRegex()

    /**
     * 匹配关键字对应的viewId
     */
    private fun findKeywordId(keyword: String): Int {
        // 0 marks an unregistered keyword, which applyResults skips.
        return keywordIds[keyword] ?: 0
    }

    /**
     * 添加关键字与控件ID对应关系
     * @param keyWord 关键字
     * @param id 关键字对应的控件ID
     */
    fun addKeyword(keyWord: String, id: Int) {
        keywordIds[keyWord] = id
    }

    fun clearKeywords() {
        keywordIds.clear()
    }

    /**
     * 处理形如 1,000    1， 000    1 000格式的字符串
     * @return String
     */
    fun normalize(text: String): String {
        // Only the first digit-separator-digit run is found, then every copy of that exact run is
        // replaced: "1, 000元" becomes "1000元", but a later, different run such as "2,500" is left
        // as is.
        val regex = Regex("[0-9]+[,， ]+[0-9]+")
        return regex.find(text)?.value?.let { str ->
            text.replace(str, str.replace(Regex("[,， ]"), ""))
        } ?: text
    }

    fun removeNotification(text: String): String {
        return text.replace(punctuationRegex, "")
    }

    private val defaultText = ""

    /**
     * 关键字与控件ID对应关系
     */
    private val keywordIds = ArrayMap<String, Int>()


    fun findMatches(sourceString: String): List<MatchItem>? {
        // Empty input gives null rather than an empty list.
        if (sourceString.isEmpty()) return null
        val wordList = appResources.getStringArray(R.array.matchWords).toList()
        System.out.println("xxxx wordSearchList = $wordList")
        // Multi-line text is matched line by line; a single line is normalized first so thousands
        // separators are not split, then cut on ASCII and full-width commas.
        var lines = sourceString.lines()
        if (lines.size <= 1) {
            lines = lines.toMutableList()
            lines.clear()
            lines.addAll(
                normalize(sourceString).split(Regex("[,，]+")).toMutableList()
            )
        }
        System.out.println("xxxx lines = $lines")
        // 创建正则表达式
        val patternBuilder = java.lang.StringBuilder()
        // Bracketing the words builds a character class, so find() succeeds when the line holds
        // any single character of any keyword; it only gates the line, and the keyword test is
        // contains() below.
        patternBuilder.append("[")
        wordList.forEach {
            patternBuilder.append(it).append("|")
        }
        if (wordList.isNotEmpty()) {
            patternBuilder.deleteCharAt(patternBuilder.length - 1)
        }
        patternBuilder.append("]")
        val pattern = Pattern.compile(patternBuilder.toString())
        var matchItems: ArrayList<MatchItem> = ArrayList<MatchItem>()

        for (line in lines) {
            // 创建Matcher对象
            val matcher = pattern.matcher(line)
            if (matcher.find()) {
                // A new matcher's region is the whole line, so lineString is the trimmed line.
                val startReion = matcher.regionStart()
                val endRegion = matcher.regionEnd()
                println("xxxx matcher = $matcher")
                if (startReion < 0 || startReion > endRegion) {
                    continue
                }
                var lineString = line.substring(startReion, endRegion).trim()
                // Keywords are taken in the order they stand in the line, so each value runs up
                // to the next keyword and the text left over still holds the keywords after it.
                for ((index, value) in wordList.withIndex().sortedBy { lineString.indexOf(it.value) }) {
                    // Words absent from the line sort first with indexOf -1 and are skipped here.
                    if (lineString.contains(value)) {
                        var text = lineString.replace(punctuationRegex, "")//去除所有的标点符号
                        val first = text.indexOf(value)
                        text = if (first != -1) {
                            text.substring(first)
                        } else {
                            text
                        }
                        // With words [价格, 数量] and line "价格100数量5": 价格 gives trimText "100数量5", cut
                        // to "100", and lineString becomes "数量5"; 数量 then gives "5", which nothing
                        // cuts, so it is added and the loop ends.
                        val trimText = text.replace(value, "")//找到对应的汉字去除
                        val findText = trimAfterKeyword(trimText, wordList)
                        if (findText == trimText) {//说明是没有后续位置找到了
                            // No later keyword remains, so the rest is this word's value and no
                            // further words are tried.
                            matchItems.add(createMatchItem(index, value, trimText))
                            break
                        }
                        matchItems.add(createMatchItem(index, value, findText))
                        lineString = trimText.replace(findText, "")
                    }
                }
            }
        }
        return matchItems

    }

    fun applyResults(
        findViewFunc: (Int) -> View?,
        resultData: List<MatchItem>,
        viewFunc: (TextView, String) -> Unit,
        onComplete: (() -> Unit)?
    ) {
        // onComplete runs only if at least one TextView got a value; a viewId of 0, a missing
        // view, a view that is not a TextView, or a value left empty after dropping a trailing 是
        // is skipped.
        var taskCount = 0
        resultData.forEach { match ->
            if (match.viewId == 0) {
                return@forEach
            }
            findViewFunc(match.viewId)?.let {
                if (it is TextView) {
                    val defaultTrim = "是"
                    val word = match.matchText.removeSuffix(defaultTrim)
                    if (word.isNotEmpty()) {
                        taskCount++
                        viewFunc(it, word)
                    }
                }
            }
        }
        if (taskCount > 0) {
            onComplete?.invoke()
        }
    }
}
