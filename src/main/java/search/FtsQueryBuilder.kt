package search

import java.util.Locale

/** Turns what the user typed into an FTS MATCH expression. */
object FtsQueryBuilder {
    private val wordPattern = Regex("[\\p{L}\\p{N}]+")

    /**
     * Every word (letters and digits) becomes a quoted prefix term (FTS4's form, the star inside
     * the quotes), all of which must match: "star wa" gives `"star*" "wa*"`. Text without a word
     * gives null.
     */
    @JvmStatic
    fun build(text: String): String? =
        wordPattern.findAll(text.lowercase(Locale.ROOT))
            .map { "\"${it.value}*\"" }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
}
