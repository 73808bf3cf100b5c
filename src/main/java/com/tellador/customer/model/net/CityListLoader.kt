/*
 * Reads the bundled cityList.json asset on first use, parses it with Gson and keeps the result, so
 * later calls return the same object without touching the asset.
 */
package com.tellador.customer.model.net

import com.google.gson.JsonParser
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.CityListResult
import java.io.ByteArrayOutputStream

object CityListLoader {

    private var cachedCityList: CityListResult? = null

    /**
     * If the asset's root is not a JSON object, the cache stays null and the next call reads and
     * parses the file again.
     */
    fun getCityList(): CityListResult? {
        if (cachedCityList == null) {
            AppUtils2.getAppContext().assets.open("cityList.json").let { inputStream ->
                val buffer = ByteArray(8192)
                val outputStream = ByteArrayOutputStream()
                var length: Int
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                // The collected bytes are decoded with the platform default charset, so the asset
                // must be stored in that encoding.
                val jsonStr = outputStream.toString()
                inputStream.close()
                outputStream.close()
                JsonParser.parseString(jsonStr)
            }.also {
                if (it.isJsonObject) {
                    cachedCityList = GsonModel.lazyInstance.gson.fromJson(
                        it, CityListResult::class.java
                    )
                }
            }
        }
        return cachedCityList
    }
}
