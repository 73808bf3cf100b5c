/*
 * Orders nullable comparables with null first and treats the same reference, including two nulls,
 * as equal; naturalOrder hands out NaturalOrder cast to the caller's type.
 */
package app.ordering

internal fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
