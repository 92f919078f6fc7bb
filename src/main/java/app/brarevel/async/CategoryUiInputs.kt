/*
 * Bundles categories, hidden ids per content type, PIN presence, search query, pending protection
 * changes and an optional message.
 */
package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

data class CategoryUiInputs(
    val categories: List<Category>,
    val hiddenByType: Map<ContentType, Set<Long>>,
    val hasParentalPin: Boolean,
    val query: String,
    val pendingProtection: Map<String, Boolean>,
    val userMessage: String?,
)
