/*
 * Wraps one Stalker category page fetch as a suspend lambda that can be handed on and run later.
 * Invoking it calls SyncManager.loadStalkerCategory with the stored manager, client and content
 * type, plus the category id and next page from the attempt.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType
import app.brarevel.data.remote.stalker.StalkerCategoryClient

internal class StalkerCategoryLoader(
    private val repository: SyncManager,
    private val source: StalkerCategoryClient,
    private val type: ContentType,
    private val request: StalkerCategoryFetchAttempt,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val categoryId = request.category.categoryId
        return SyncManager.loadStalkerCategory(
            this@StalkerCategoryLoader.repository,
            this@StalkerCategoryLoader.source,
            this@StalkerCategoryLoader.type,
            categoryId,
            request.nextPage,
        )
    }
}
