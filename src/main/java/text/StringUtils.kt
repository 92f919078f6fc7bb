package text

/** The error that case 22 of the first commit's app/pin/SortComparators throws (in no file): the value it met. */
object StringUtils {
    @JvmStatic
    fun illegalArgument(value: Any?): IllegalArgumentException = IllegalArgumentException(value.toString())
}
