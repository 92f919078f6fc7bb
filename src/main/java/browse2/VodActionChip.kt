/*
 * Holds one chip: a key, a display label, optional detail text and a click callback.
 */
package browse2

data class VodActionChip(
    val key: String,
    val label: String,
    val detail: String?,
    val onClick: () -> Unit,
)
