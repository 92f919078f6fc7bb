/*
 * Builds a chained pipeline in which provider list updates feed a ProviderSyncService flow, pass
 * through two SeriesCatalogLoader stages, and land in a SeriesCatalogStateUpdater.
 */
package app.brarevel.series

import app.brarevel.sync.ProviderSyncService
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.transformLatest

class CombineRefreshFlowTask(private val owner: BrowseViewModel) {
    suspend operator fun invoke() {
        val catalog = (owner.providerRepository as ProviderRepository).observeProviders()
        // With transformLatest, a stage's block that is still running for an older value is
        // cancelled when a newer upstream value arrives.
        val m = ProviderSyncService(catalog, 14)
            .transformLatest(SeriesCatalogLoader(null, owner, 4))
            .transformLatest(SeriesCatalogLoader(null, owner, 5))
        val i0 = SeriesCatalogStateUpdater(owner, 2)
        // This call suspends for as long as the combined flow keeps emitting.
        m.collect(i0)
    }
}
