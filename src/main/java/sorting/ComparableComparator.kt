package sorting

/**
 * A Comparator implementation that works for any object that implements Comparable,
 * in natural order or in reverse order.
 */
class ComparableComparator(
    val ordering: Int
) : Comparator<Any> {

    /**
     * Compares two objects by their natural ordering, or by the reverse of it
     * when [ordering] is not 0.
     *
     * @param first The first object to compare
     * @param second The second object to compare
     * @return The result of compareTo() in the chosen direction
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any, second: Any): Int {
        // Any non-zero ordering reverses by swapping the arguments. The casts throw
        // ClassCastException if an argument is not Comparable.
        return when(ordering) {
            0 -> (first as Comparable<Any>).compareTo(second)
            else -> (second as Comparable<Any>).compareTo(first)
        }
    }

    /**
     * Returns a comparator that reverses the order of this comparator
     */
    override fun reversed(): Comparator<Any> =
        when(ordering) {
            // Returns the shared companion instances, so reversing never allocates and reversing
            // twice gives back the same object.
            0 ->  REVERSE_ORDER
            else -> NATURAL_ORDER
        }

    companion object {
        // Instance for natural ordering (ascending)
        @JvmField
        val NATURAL_ORDER = ComparableComparator(0)

        // Instance for reverse ordering (descending)
        @JvmField
        val REVERSE_ORDER = ComparableComparator(1)
    }
}
