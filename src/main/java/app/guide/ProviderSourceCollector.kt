/*
 * Watches the active source and the active provider together and loads content for each distinct
 * pair through ProviderContentCollector.loadSource.
 */
package app.guide

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import app.brarevel.sync.DeferredStepRunner
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ProviderSourceCollector(this_creationCallback: LiveChannelsViewModel) {
    // distinctUntilChanged drops a pair equal to the last one, so repeats cause no reload, and
    // collectLatest cancels the load still running for an older pair.
    DeferredStepRunner(
        (this_creationCallback.itemService as ItemService).sourceStore.activeSource,
        (this_creationCallback.providerRepository as ProviderRepository).observeActiveProvider(),
        SourcePairCombiner(3, null)
    ).distinctUntilChanged().collectLatest {
        ProviderContentCollector(this_creationCallback).loadSource(it as Pair<ActiveLiveSource?, Provider?>)
    }
}
