package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// Follows the active live source together with the active provider and applies each new selection.
internal fun HomeViewModel.initializeSourcesJob(): suspend CoroutineScope.() -> Unit = {
    combine(
        combinedM3uRepository.activeSource,
        providerRepository.observeActiveProvider()
    ) { source, provider -> source to provider }
        .distinctUntilChanged { old, new -> old.first == new.first && old.second?.id == new.second?.id }
        .collectLatest(selectLiveSourceJob())
}
