package search

/** Turns what the user typed into an FTS MATCH expression. */
object FtsQueryBuilder {
    private val wordPattern = Regex("[\\p{L}\\p{N}]+")

    /**
     * Every word (letters and digits) becomes a quoted prefix term (FTS4's form, the star inside
     * the quotes), all of which must match: "star wa" gives `"star*" "wa*"`. Text without a word
     * gives null. The words keep their case: FTS4's tokenizer folds only ASCII letters, in the
     * index and in the query alike, so "Étoiles" finds the title that writes it so.
     */
    @JvmStatic
    fun build(text: String): String? =
        wordPattern.findAll(text)
            .map { "\"${it.value}*\"" }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }
}
