package com.tellador.customer.model

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.productsearch.SearchHistoryStore
import com.tellador.customer.util.ThreadUtils2

class SearchBundleData(input:Parcel?=null) : Parcelable {

    var keyword: String? = ""
    var productList: ArrayList<ProductResult>? = null

    companion object CREATOR : Parcelable.Creator<SearchBundleData> {
        override fun createFromParcel(parcel: Parcel?): SearchBundleData {
            return SearchBundleData(parcel)
        }

        override fun newArray(size: Int): Array<SearchBundleData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null keyword is written as an empty string.
        parcel?.writeString(keyword?:"")
         if (!productList.isNullOrEmpty()){
             parcel?.writeList(productList)
         } else {
             parcel?.writeList(arrayListOf<ProductResult>())
         }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * From a parcel the fields are filled during construction, and the keyword is saved to the
     * history on a background thread; without one the caller sets them.
     */
    init {
        if (input != null) {
            keyword = input?.readString()
            val savedKeyword = keyword
            ThreadUtils2.runInBackground{
                SearchHistoryStore.saveHistory(savedKeyword)
            }
            val tempList = arrayListOf<ProductResult>()
            if (input != null) {
                tempList.run {
                    input.readList(this, ProductResult::class.java.classLoader)
                }
            }
            // After reading, productList is a list, empty when nothing was read.
            productList = arrayListOf<ProductResult>()
            productList?.addAll(tempList)
        }
    }


}
