package com.tellador.customer.model.entity.type

/**
 * The "sort" codes of the shop price list (/shop/shop/getShopPrice): each key sorts ascending
 * with the odd code and descending with the next one; 1 (price, ascending) is the default.
 */
object PriceSortType {
    private const val PRICE = 1
    private const val TIME = 3
    private const val SOLD_COUNT = 5
    private const val SCORE = 7

    @JvmStatic
    fun sortByPrice(descending: Boolean) = code(PRICE, descending)

    @JvmStatic
    fun sortByTime(descending: Boolean) = code(TIME, descending)

    @JvmStatic
    fun sortBySoldCount(descending: Boolean) = code(SOLD_COUNT, descending)

    @JvmStatic
    fun sortByScore(descending: Boolean) = code(SCORE, descending)

    private fun code(ascending: Int, descending: Boolean) = if (descending) ascending + 1 else ascending
}
