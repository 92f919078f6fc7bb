/*
 * Holds one pending page request: a category, its optional hydration snapshot and the page number
 * to fetch next.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity

internal data class StalkerCategoryFetchAttempt(
    val category: CategoryEntity,
    val hydration: StalkerHydrationSnapshot?,
    val nextPage: Int,
)
