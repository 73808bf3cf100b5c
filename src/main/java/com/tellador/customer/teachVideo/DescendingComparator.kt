package com.tellador.customer.teachVideo

import java.util.Comparator

private class DescendingComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so higher visibleRatio sorts first; non-ItemVisibleInfo values throw.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((rhs as LessonListPlayAdapterHelper.ItemVisibleInfo).visibleRatio,
            (lhs as LessonListPlayAdapterHelper.ItemVisibleInfo).visibleRatio
        )
    }
}
