/*
 * Chooses a row view type from its position. dataList's current size is read on each call, so
 * adding or removing items moves the add-on-top slot.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.StageImgResult

internal class GradeViewTypeMapper(private val isOther:Boolean, private val viewTypeNormal: Int,
                                                          private val dataList: java.util.ArrayList<StageImgResult>,
                                                          private val viewTypeAddOnTop: Int) : Function1<Int, Int> {
    /**
     * When isOther is false, the last position is the add-on-top cell. For example, with 5 items
     * that is position 4.
     */
    override fun invoke(position: Int): Int =
        if (isOther) viewTypeNormal else if (position + 1 == dataList.size) viewTypeAddOnTop else viewTypeNormal

}
