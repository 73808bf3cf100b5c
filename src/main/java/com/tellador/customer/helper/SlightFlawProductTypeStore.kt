package com.tellador.customer.helper

import com.tellador.customer.model.entity.res.SlightFlawProductType
import java.util.Collections

object SlightFlawProductTypeStore {
    private val slightFlawProductTypeList = arrayListOf<SlightFlawProductType>()

    /**
     * Read-only view over the backing list, not a copy.
     */
    val slightFlawProductTypes: List<SlightFlawProductType>
        get() = Collections.unmodifiableList(slightFlawProductTypeList)
}
