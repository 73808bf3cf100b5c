/*
 * Keeps the product types last passed to update in memory for the rest of the app.
 */
package com.tellador.customer.helper

import com.tellador.customer.model.entity.res.SlightFlawProductType
import java.util.Collections

object SlightFlawProductTypeStore {
    private val slightFlawProductTypeList = arrayListOf<SlightFlawProductType>()

    val slightFlawProductTypes: List<SlightFlawProductType>
        get() = Collections.unmodifiableList(slightFlawProductTypeList)

    /**
     * Replaces the kept types with the ones the server last returned.
     */
    fun update(types: List<SlightFlawProductType>) {
        // Passing this store's own view in would empty the store, since clear runs first.
        slightFlawProductTypeList.clear()
        slightFlawProductTypeList.addAll(types)
    }
}
