package app.brarevel.ui2

import app.brarevel.domain.model.ActiveLiveSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// Follows the active live source together with the active provider and applies each new selection;
// until a live source is chosen the active provider is the source.
internal fun HomeViewModel.initializeSourcesJob(): suspend CoroutineScope.() -> Unit = {
    combine(
        combinedM3uRepository.activeSource,
        providerRepository.observeActiveProvider()
    ) { source, provider -> (source ?: provider?.let { ActiveLiveSource.ProviderSource(it.id) }) to provider }
        .distinctUntilChanged { old, new -> old.first == new.first && old.second?.id == new.second?.id }
        .collectLatest(selectLiveSourceJob())
}
