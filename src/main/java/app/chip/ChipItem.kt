package app.chip

/**
 * A chip of a chip section with the action its click runs; [supportingText] is the optional
 * second line.
 */
data class ChipItem(
    val key: String,
    val label: String,
    val supportingText: String?,
    val onClick: () -> Unit,
)
