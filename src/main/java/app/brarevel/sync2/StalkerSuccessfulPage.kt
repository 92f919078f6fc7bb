/*
 * Holds one fetched page of a category: the raw item maps, the page requested, total pages and
 * page size, a completeness flag and an optional page fingerprint.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity

internal data class StalkerSuccessfulPage(
    val category: CategoryEntity,
    val hydration: StalkerHydrationSnapshot?,
    val requestedPage: Int,
    val items: List<Map<String, Any?>>,
    val totalPages: Int,
    val pageSize: Int,
    val isComplete: Boolean,
    val pageFingerprint: String?,
)
