/*
 * Reads, appends to and clears the cached same-industry video search keywords for the current
 * user, working only on cache keys built from the user id returned by PersistKeys. Reading goes
 * through SearchDataPutUtils, which hands the keyword list to the caller's Consumer. Saving also
 * goes through SearchDataPutUtils, while clearing calls CacheUtil.clear on the same key.
 */
package com.tellador.customer.teachVideo.function

import androidx.core.util.Consumer
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

/**
 * 缓存同行搜索记录操作
 */
object SameIndustrySearchHistory {
    /**
     * Computed on each use, so it follows the user logged in at that moment.
     */
    private val historyKey
        get() = "same_industry_video_search_uid_${PersistKeys.getUserId()}"
    private val historyKeyBackup
        get() = "same_industry_video_search_uid_${PersistKeys.getUserId()}"

    fun clearSearchHistory() {
        CacheUtil.clear(historyKey)
    }

    fun clearSearchHistoryBackup() {
        CacheUtil.clear(historyKeyBackup)
    }

    fun loadSearchHistory(blocking: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.getSearchHistory(historyKey, consumer = blocking)
    }

    fun loadSearchHistoryBackup(blocking: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.getSearchHistory(historyKeyBackup, consumer = blocking)
    }

    /**
     * Adds one keyword to the list stored under the current user's key, so a later load returns
     * it.
     */
    fun saveSearchKeyword(keyWord: String) {
        SearchDataPutUtils.saveToFileByKey(keyWord, historyKey)
    }

    fun saveSearchKeywordBackup(keyWord: String) {
        SearchDataPutUtils.saveToFileByKey(keyWord, historyKeyBackup)
    }
}
