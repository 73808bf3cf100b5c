/*
 * Turns a sort key and a direction into the integer sent with the price list request, with every
 * public method going through one private helper.
 */
package com.tellador.customer.model.entity.type

/**
 * The "sort" codes of the shop price list (/shop/shop/getShopPrice): each key sorts ascending
 * with the odd code and descending with the next one; 1 (price, ascending) is the default. The
 * flag is the tab's order as its icon shows it: true for sort_asc, false for sort_desc.
 */
object PriceSortType {
    private const val PRICE = 1
    private const val TIME = 3
    private const val SOLD_COUNT = 5
    private const val SCORE = 7

    @JvmStatic
    fun sortByPrice(ascending: Boolean) = code(PRICE, ascending)

    @JvmStatic
    fun sortByTime(ascending: Boolean) = code(TIME, ascending)

    @JvmStatic
    fun sortBySoldCount(ascending: Boolean) = code(SOLD_COUNT, ascending)

    @JvmStatic
    fun sortByScore(ascending: Boolean) = code(SCORE, ascending)

    /**
     * Ascending returns the key and descending adds one, so sortByTime(false) gives 3 + 1 = 4 and
     * sortByScore(true) gives 7.
     */
    private fun code(key: Int, ascending: Boolean) = if (ascending) key else key + 1
}
