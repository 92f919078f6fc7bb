/*
 * Pairs a fetch attempt with the Result it produced, so each response stays tied to its category
 * and page.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Result

internal data class StalkerCategoryFetchResult(
    val attempt: StalkerCategoryFetchAttempt,
    val result: Result<StalkerItemsResponse>,
)
