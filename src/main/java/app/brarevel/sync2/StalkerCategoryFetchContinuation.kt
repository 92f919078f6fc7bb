/*
 * Starts one async fetchStalkerCategoryPage call for each attempt in items, all sharing the same
 * provider, client and content type, then suspends until all of them finish. The results come back
 * in the same order as items.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.data.remote.stalker.StalkerCategoryClient
import kotlinx.coroutines.CoroutineScope
import app.brarevel.sync2.SyncManager as CatalogSyncService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches every Stalker category in parallel within the given scope and waits for all results.
 */
internal class StalkerCategoryFetchContinuation(
  private val items: List<StalkerCategoryFetchAttempt>,
  private val repository: CatalogSyncService,
  private val provider: Provider,
  private val client: StalkerCategoryClient,
  private val contentType: ContentType
) : suspend (CoroutineScope) -> List<Any?> {

  override suspend fun invoke(scope: CoroutineScope): List<Any?> {
    // Each async call is a child of the given scope, so the fetches run concurrently under that
    // scope's dispatcher and lifetime.
    val deferreds = items.map { item -> scope.async {
      repository.fetchStalkerCategoryPage(provider, client, contentType, item)
    } }

    // awaitAll throws as soon as any fetch fails instead of returning partial results. An empty
    // items list returns an empty list at once.
    return deferreds.awaitAll()
  }
}
