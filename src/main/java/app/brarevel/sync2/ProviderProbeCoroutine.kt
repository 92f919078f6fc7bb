/*
 * Binds a SyncManager and a Stalker category client and forwards each given category to
 * fetchCategories, just as ProviderFetchCoroutine does.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.stalker.StalkerCategoryClient
import app.serialization.XtreamCategory

class ProviderProbeCoroutine(

    private val syncManager: SyncManager,
    private val stalkerClient: StalkerCategoryClient,
) {
    suspend fun invoke(it: XtreamCategory): Unit? = syncManager.fetchCategories(stalkerClient, it)
}
