/*
 * Builds per-user cache keys for order search history from the stored user id. It passes load,
 * save and clear calls on to SearchDataPutUtils and CacheUtil. clearUserHistory rebuilds the same
 * key format from an explicit id, so it and getUserKey must stay in step.
 */
package com.tellador.customer.order.orderSearch

import androidx.core.util.Consumer
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

object OrderSearchHistoryCache {

    fun getIndexSearchKey(): String = "orderHistorySearch_uid_${PersistKeys.getUserId()}_index_search"

    /**
     * Calls PersistKeys.getUserId, which throws when no user id is stored, so every default-key
     * call needs a logged-in user.
     */
    private fun getUserKey(): String = "orderHistorySearch_uid_${PersistKeys.getUserId()}"

    fun clearUserHistory(userId: String) {
        CacheUtil.clear("orderHistorySearch_uid_$userId")
    }

    fun clearByKey(key: String) {
        CacheUtil.clear(key)
    }

    fun loadHistory(consumer: Consumer<ArrayList<String>>, key: String = getUserKey()) {
        SearchDataPutUtils.getSearchHistory(key) {
            consumer.accept(it)
        }
    }

    fun saveUserHistory(keyword: String?) {
        SearchDataPutUtils.saveToFileByKey(keyword, getUserKey())
    }

    class HistoryListHolder {
        var items: ArrayList<String>? = null
    }

}
