package lists

/** The list helper `guide/PlayerActionReference` 6 calls (in no file). */
object ListUtils {
    /** [target] holds a copy of [source]: its items, in their order, in place of its own. */
    @JvmStatic
    fun <T> copyInto(source: List<T>, target: MutableList<T>) {
        target.clear()
        target.addAll(source)
    }
}
