/*
 * Holds one category row's key, label, count, selection, lock state and click handlers.
 */
package browse2

data class VodClassicCategoryOption(
    val key: String,
    val label: String,
    val count: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
    val isLocked: Boolean,
)
