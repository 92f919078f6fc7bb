/*
 * Declares an immutable chip value made of a key, a label and optional supporting text.
 */
package app.chip

data class SelectionChip @JvmOverloads constructor(
    val key: String,
    val label: String,
    val supportingText: String? = null
)
