/*
 * Describes a category entry with its item count, lock flag, click handler and optional long-click
 * handler.
 */
package browse2

data class VodCategoryOption(
    val name: String,
    val count: Int,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
    val isLocked: Boolean,
)
