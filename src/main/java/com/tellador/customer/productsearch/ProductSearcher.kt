/*
 * Builds a SearchModel.SearchParams query from a keyword and a sort value, and returns the results
 * as a SearchBundleData. The location comes from the application when it is known, otherwise from
 * a fixed coordinate pair, and the radius is 5. An empty keyword shows a toast and returns without
 * calling the model or the consumer. The consumer runs only from SearchModel's callback and
 * receives the page's list and the keyword.
 */
package com.tellador.customer.productsearch

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.SearchBundleData
import com.tellador.customer.model.SearchModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.ProductResult
import com.ixsatix.bclient.stores.enhance.AppEt

object ProductSearcher {
    fun searchProducts(act: AppCompatActivity, text: String, e: Int, consumer: Consumer<SearchBundleData>) {
        val searchModel = SearchModel.getInstance()
        val searchInfo = SearchModel.SearchParams()
        searchInfo.kilometer = 5f
        val loca = MyApplication.instance.location
        if (loca != null) {
            searchInfo.latitude = loca.latitude.toString()
            searchInfo.longitude = loca.longitude.toString()
        } else {
            searchInfo.latitude = "31.6976329512"
            searchInfo.longitude = "117.3012659556"
        }
        searchInfo.name = text
        if (text.isEmpty()) {
            ToastUtils.showShort(AppEt.getStringOf(R.string.please_input_product_name))
            return
        }
        // A sort value outside 1 to 3 falls back to 1, so an e of 0 or 4 sends 1.
        if (e in 1..3) {
            searchInfo.sort = e
        } else {
            searchInfo.sort = 1
        }
        searchInfo.callback = Consumer<PageInfoResult<ProductResult>> {
            val data = it.list
            consumer.accept(SearchBundleData().also { sd ->
                sd.productList = data as ArrayList<ProductResult>?
                sd.keyword = searchInfo.name
            })
        }
        // Always requests page 1 with 20 items; e chooses the sort, not the page.
        searchModel.searchProducts(act, searchInfo, 1, 20)
    }
}
