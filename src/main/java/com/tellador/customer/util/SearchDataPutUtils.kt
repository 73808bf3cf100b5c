/*
 * Keeps search history in CacheUtil: each history is a JSON array of keywords stored under a file
 * key, and a holder stored under a cache key lists the file keys that exist. saveToFileByKey
 * appends a keyword on an IO thread, addFileKey records a file key in the holder, and
 * getSearchHistory reads one history back into a consumer. Both write paths skip values already
 * present, so neither list gains duplicates.
 */
package com.tellador.customer.util

import androidx.core.util.Consumer
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.model.GsonModel
import com.tellador.customer.order.orderSearch.OrderSearchHistoryCache

object SearchDataPutUtils {
    //保存搜索历史记录
    fun saveToFileByKey(keyWord: String?,fileKey : String){
        if(keyWord.isNullOrEmpty()){
            return
        }
        // The read, append and write all run together off the main thread, and the caller gets no
        // signal when they finish.
        ThreadUtils.runOnIo {
            //添加新
            val content = CacheUtil.get(fileKey)
            val gson = GsonModel.lazyInstance.gson
            val list = if(content.isNullOrEmpty()){
                arrayListOf<String>()
            }else{
                gson.fromJson<Any>(
                    content,
                    TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
                ) as ArrayList<String>
            }
            // A keyword searched again keeps its first position instead of moving to the end.
            if(!list.contains(keyWord)){
                list.add(keyWord)
                CacheUtil.put(fileKey, gson.toJson(list), false)
            }
        }
    }

    fun addFileKey(cacheKey : String, fileKey: String){
        val holder =
            CacheUtil.get(cacheKey, OrderSearchHistoryCache.HistoryListHolder::class.java)
        if(holder != null){
            if(holder.items == null){
                holder.items = arrayListOf()
            }
            if(holder.items?.contains(fileKey) != true){
                holder.items?.add(fileKey)
                CacheUtil.put(cacheKey, holder)
            }
        }else{
            val newHolder = OrderSearchHistoryCache.HistoryListHolder()
            newHolder.items = arrayListOf()
            newHolder.items?.add(fileKey)
            CacheUtil.put(cacheKey,newHolder)
        }
    }
//获取搜索历史开始
    fun getSearchHistory(key :String,consumer: Consumer<ArrayList<String>>){
        val cacheValue = CacheUtil.get(key)
        // When nothing is stored, the consumer is never called, so callers must treat that case as
        // empty history themselves.
        if(cacheValue.isNullOrEmpty()) return
        // The consumer runs synchronously on the caller's thread.
        consumer.accept(GsonModel.lazyInstance.gson.fromJson<Any>(cacheValue,TypeToken.getParameterized(ArrayList::class.java, String::class.java).type) as ArrayList<String>)
    }
}
