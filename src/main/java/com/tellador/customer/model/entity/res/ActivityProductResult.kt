/*
 * Models a product entry with an optional nested list of ProductItem rows, as plain mutable fields
 * with no parsing logic of its own. Equality is by value over every field, so two instances are
 * equal only when all prices, counts, ids, strings and the nested list match. Hash codes are built
 * from the same fields, keeping both classes consistent as map keys or set members.
 */
package com.tellador.customer.model.entity.res

import java.util.ArrayList

class ActivityProductResult {
    var count = 0
    var finalPrice = 0.0
    var id = 0
    var img: String? = null
    var name: String? = null
    var url: String? = null
    var number = 0
    var price = 0.0
    var productId = 0
    var weight: String? = null
    var status = 0
    /**
     * Compared with ArrayList.equals in equals below, so a null list and an empty list make two
     * results unequal.
     */
    var productList: ArrayList<ProductItem>? = null

    /**
     * Nested row type whose img and name default to empty strings rather than null, so hashCode
     * can call hashCode on them directly.
     */
    class ProductItem {
        var count = 0
        var finalPrice = 0.0
        var id = 0
        var img = ""
        var name = ""
        var number = 0
        var price = 0.0
        var productId = 0
        var status = 0
        var originalCount = 0
        var restrictCount = 0

        /**
         * Compares all eleven fields in turn and returns false at the first field that differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ProductItem

            if (count != other.count) return false
            if (finalPrice != other.finalPrice) return false
            if (id != other.id) return false
            if (img != other.img) return false
            if (name != other.name) return false
            if (number != other.number) return false
            if (price != other.price) return false
            if (productId != other.productId) return false
            if (status != other.status) return false
            if (originalCount != other.originalCount) return false
            if (restrictCount != other.restrictCount) return false

            return true
        }

        /**
         * Folds fields into the hash with the multiply-by-31 step, then adds originalCount and
         * restrictCount each times 31; for example, originalCount 2 and restrictCount 1 add 93 to
         * the running value.
         */
        override fun hashCode(): Int {
            var result = count
            result = 31 * result + finalPrice.hashCode()
            result = 31 * result + id
            result = 31 * result + img.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + number
            result = 31 * result + price.hashCode()
            result = 31 * result + productId
            result = 31 * result + status
            result += originalCount * 31
            result += restrictCount * 31
            return result
        }
    }

    /**
     * Checks the exact runtime class first, so a subclass instance never equals this one, then
     * compares every field including url, weight and productList.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActivityProductResult

        if (count != other.count) return false
        if (finalPrice != other.finalPrice) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (number != other.number) return false
        if (price != other.price) return false
        if (productId != other.productId) return false
        if (status != other.status) return false
        if (weight != other.weight) return false
        if (productList != other.productList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + finalPrice.hashCode()
        result = 31 * result + id
        // Nullable fields contribute 0 when null, keeping the hash defined for partly filled
        // objects.
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + number
        result = 31 * result + price.hashCode()
        result = 31 * result + productId
        result = 31 * result + status
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (productList?.hashCode() ?: 0)
        return result
    }
}
