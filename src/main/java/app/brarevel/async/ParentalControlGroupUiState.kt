/*
 * Immutable screen state for one provider's category parental controls, pairing the category items
 * with search, loading, PIN and pending-change information.
 */
package app.brarevel.async

data class ParentalControlGroupUiState(
    val providerId: Long,
    val categories: List<CategoryControlItem>,
    val searchQuery: String,
    val isLoading: Boolean,
    val hasParentalPin: Boolean,
    val hasPendingProtectionChanges: Boolean,
    val pendingProtectionChangeCount: Int,
    val hiddenCategoryCount: Int,
    val visibleCategoryCount: Int,
    val userMessage: String?
)
