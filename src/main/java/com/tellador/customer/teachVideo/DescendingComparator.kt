package com.tellador.customer.teachVideo

import java.util.Comparator

private class DescendingComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so higher visiblePercent sorts first; non-VisibleItem values throw.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((rhs as LessonListPlayAdapterHelper.VisibleItem).visiblePercent,
            (lhs as LessonListPlayAdapterHelper.VisibleItem).visiblePercent
        )
    }
}
