/*
 * Runs one Stalker category fetch attempt for a provider and pairs the attempt with what came
 * back. resolve builds a StalkerCategoryLoader from the same manager, client, type and attempt,
 * and hands it to SyncManager.runStalkerRequest.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.CoroutineScope

internal class StalkerCategoryResolver(
    private val request: StalkerCategoryFetchAttempt,
    private val repository: SyncManager,
    private val provider: Provider,
    private val source: StalkerCategoryClient,
    private val type: ContentType,
) {
    suspend fun resolve(scope: CoroutineScope): StalkerCategoryFetchResult {
        val loader = StalkerCategoryLoader(this@StalkerCategoryResolver.repository, this@StalkerCategoryResolver.source, this@StalkerCategoryResolver.type, this@StalkerCategoryResolver.request)
        val result = SyncManager.runStalkerRequest(repository, this@StalkerCategoryResolver.provider, loader)
        // Keeping the original attempt with the result shows which category and page the result
        // belongs to.
        return StalkerCategoryFetchResult(request, result)
    }
}
