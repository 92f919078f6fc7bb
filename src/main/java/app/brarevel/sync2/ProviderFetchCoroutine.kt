/*
 * Binds a SyncManager and a Stalker category client so that each category passed to invoke goes to
 * fetchCategories.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.serialization.XtreamCategory

class ProviderFetchCoroutine(

    private val syncManager: SyncManager,
    private val stalkerClient: StalkerCategoryClient,
) {
    suspend fun invoke(it: XtreamCategory): Unit? = syncManager.fetchCategories(stalkerClient, it)
}
