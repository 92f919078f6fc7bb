/*
 * Chooses which provider content feeds the dashboard state collector, based on the active live
 * source and any provider already known. A provider source uses that one provider, and a combined
 * M3U source uses its profile's distinct enabled members. If the needed provider or members are
 * missing, it emits one settled empty state and returns. Otherwise it forwards whatever
 * observeProviderContent emits until that flow ends.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun HomeViewModel.collectInto(
    collector: FlowCollector<DashboardUiState>,
    source: ActiveLiveSource?,
    provider: Provider?
) {
    // This early exit gives the same result as the null branch below, so it only short-circuits
    // before the when.
    if (source == null && provider == null) {
        collector.emit(DashboardUiState(isLoading = false))
        return
    }
    when (source) {
        // Without an active source nothing is loaded, even when a provider is known.
        null -> collector.emit(DashboardUiState(isLoading = false))
        is ActiveLiveSource.ProviderSource -> {
            // The given provider is reused only when its id matches the source's. For example, a
            // known provider 3 with source provider 5 triggers a lookup of 5.
            if (provider == null || provider.id != source.providerId) {
                val loadedProvider = providerRepository.findProvider(source.providerId)
                if (loadedProvider == null) {
                    collector.emit(DashboardUiState(isLoading = false))
                    return
                }
                collector.emitAll(
                    observeProviderContent(
                        provider = loadedProvider,
                        sourceProviderIds = listOf(loadedProvider.id),
                        activeCombinedProfileId = null
                    )
                )
                // emitAll returns only once the content flow completes, and this return keeps the
                // fallback below from subscribing a second time.
                return
            }
            collector.emitAll(
                observeProviderContent(
                    provider = provider,
                    sourceProviderIds = listOf(provider.id),
                    activeCombinedProfileId = null
                )
            )
        }
        is ActiveLiveSource.CombinedM3uSource -> {
            val profile = combinedM3uRepository.getProfile(source.profileId)
            // Only enabled members count, and duplicates are removed, so enabled ids 4, 4, 7 give
            // [4, 7]. A missing profile or no enabled member yields a settled state that still
            // carries the profile id.
            val sourceProviderIds = profile?.members
                ?.filter { it.enabled }
                ?.map { it.providerId }
                ?.distinct()
                ?.takeIf { it.isNotEmpty() }
                ?: run {
                    collector.emit(
                        DashboardUiState(
                            currentCombinedProfileId = source.profileId,
                            isLoading = false
                        )
                    )
                    return
                }
            // A known provider is kept if it belongs to the profile. Otherwise the first member id
            // is looked up, while the full id list still scopes the content.
            if (provider == null || provider.id !in sourceProviderIds) {
                val loadedProvider = providerRepository.findProvider(sourceProviderIds.first())
                if (loadedProvider == null) {
                    collector.emit(
                        DashboardUiState(
                            currentCombinedProfileId = source.profileId,
                            isLoading = false
                        )
                    )
                    return
                }
                collector.emitAll(
                    observeProviderContent(
                        provider = loadedProvider,
                        sourceProviderIds = sourceProviderIds,
                        activeCombinedProfileId = source.profileId
                    )
                )
                return
            }
            collector.emitAll(
                observeProviderContent(
                    provider = provider,
                    sourceProviderIds = sourceProviderIds,
                    activeCombinedProfileId = source.profileId
                )
            )
        }
    }
}
