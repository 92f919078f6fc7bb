/*
 * Holds one chip-row entry: a key, a label, optional supporting text and a click action.
 */
package app.chip

data class ChipRowItem(
    val key: String,
    val label: String,
    val supportingText: String?,
    val onClick: () -> Unit,
)
