/*
 * Singleton comparator that swaps the compareTo arguments; reversing it yields NaturalOrder.
 */
package app.ordering

internal object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)

    override fun reversed() = NaturalOrder
}
