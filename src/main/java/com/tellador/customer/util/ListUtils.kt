/*
 * Null-tolerant checks for empty collections and an index search: null counts as empty, and
 * findIndex returns -1 for a null list or when nothing matches.
 */
package com.tellador.customer.util

/**
 * 集合判空和查找
 */
object ListUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean {
        return !isEmpty(collection)
    }

    /** 第一个满足条件的元素下标, 没有时返回 -1 */
    @JvmStatic
    fun <T> findIndex(list: List<T>?, predicate: (T) -> Boolean): Int {
        if (list == null) {
            return -1
        }
        return list.indexOfFirst(predicate)
    }
}
