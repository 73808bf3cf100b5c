/*
 * Reads, writes and clears the stored product search history under a key built from the current
 * user id. Storage itself is handled by SearchDataPutUtils and CacheUtil.
 */
package com.tellador.customer.productsearch

import androidx.core.util.Consumer
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

/**
 * 商品搜索页「搜索记录」持久化存储，与网络请求/UI无关，仅负责读写本地缓存。
 */
object SearchHistoryStore {

    private fun buildHistoryKey(): String {
        return "productHistorySearch_uid_${PersistKeys.getUserId()}"
    }

    /**
     * Clears the entry under the same key shape as buildHistoryKey, but built from the given uid.
     */
    fun clearHistoryCache(uid: String) {
        CacheUtil.clear("productHistorySearch_uid_$uid")
    }

    fun loadHistory(consumer: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.getSearchHistory(buildHistoryKey()) { consumer.accept(it) }
    }

    fun saveHistory(data: String?) {
        SearchDataPutUtils.saveToFileByKey(data, buildHistoryKey())
    }

    fun clearHistory() {
        // The key is recorded under "historyKeys" before its cache entry is cleared.
        SearchDataPutUtils.addFileKey("historyKeys", buildHistoryKey())
        CacheUtil.clear(buildHistoryKey())
    }
}
