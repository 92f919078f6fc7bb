/*
 * Immutable value holding an optional session id, an accepted count and optional fallback
 * categories.
 */
package app.brarevel.sync2

data class StagedCatalogSnapshot(
    val sessionId: Long?,
    val acceptedCount: Int,
    val fallbackCategories: List<Any?>?
)
