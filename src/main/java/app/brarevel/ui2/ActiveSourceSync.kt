/*
 * Refreshes the item service for the given live source, then syncs the provider only for a
 * provider source; a combined M3U source gets the refresh alone.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.ActiveLiveSource
import kotlinx.coroutines.CoroutineScope

class ActiveSourceSync(
    val viewModel: HomeViewModel,
    val source: ActiveLiveSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.itemService.refresh(source)

        when (source) {
            is ActiveLiveSource.ProviderSource -> viewModel.syncManager.syncProvider(source.providerId)
            is ActiveLiveSource.CombinedM3uSource -> Unit
        }
    }
}
