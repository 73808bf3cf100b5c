/*
 * Runs an AMap district search by keyword, asking for one level of sub-districts, and hands the
 * result to a consumer. Each call creates its own DistrictSearch but fills in the single
 * sharedQuery. The listener is removed after the first result is delivered.
 */
package com.ixsatix.bclient.stores.amaplocation

import androidx.core.util.Consumer
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.ixsatix.bclient.stores.enhance.AppEt

object DistrictSearcher {

    /**
     * This one query object is reused by every call, which rewrites its keywords before assigning
     * it to that call's search.
     */
    private val sharedQuery = DistrictSearchQuery()

    /**
     * The consumer gets the result first. The listener is then cleared so that the search no
     * longer references the lambda or the consumer.
     */
    private fun genericDistrictResultCallback(districtResultConsumer: Consumer<DistrictResult>, search: DistrictSearch, finalResult: DistrictResult) {
        districtResultConsumer.accept(finalResult)
        // 移除监听
        search.setOnDistrictSearchListener(null)
    }

    fun searchDistrict(regionStringName: String, consumer: Consumer<DistrictResult>) {
        val context = AppEt.getContext()
        val search = DistrictSearch(context)
        sharedQuery.run {
            // 查询关键字
            keywords = regionStringName
            // 子级行政区级别
            subDistrict = 1
            search.query = this
        }

        search.setOnDistrictSearchListener { result ->
            genericDistrictResultCallback(consumer, search, result)
        }
        search.searchDistrictAsyn()
    }
}
