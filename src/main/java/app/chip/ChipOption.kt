package app.chip

/**
 * One choice of a chip row: [key] identifies it (and is the lazy-list key, so it is unique within
 * a row), [label] is shown on one line, [supportingText] under it when not blank.
 */
data class ChipOption(
    val key: String,
    val label: String,
    val supportingText: String? = null,
)
