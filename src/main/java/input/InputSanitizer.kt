package input

/**
 * Cleans text typed into the provider forms before it is stored in their state.
 */
object InputSanitizer {

    /**
     * Drops control characters (line breaks, tabs and the like, which a single-line field must not
     * hold) and cuts the rest to at most [maxLength] characters. Spaces are kept as typed.
     */
    @JvmStatic
    fun sanitize(maxLength: Int, value: String): String =
        value.filterNot { it.isISOControl() }.take(maxLength.coerceAtLeast(0))
}
