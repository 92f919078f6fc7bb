package app.brarevel.ui2

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// Follows the active live source together with the active provider and applies each new selection;
// until a live source is chosen the active provider is the source (ResolveActiveSourceFn pairs them).
@Suppress("UNCHECKED_CAST")
internal fun HomeViewModel.initializeSourcesJob(): suspend CoroutineScope.() -> Unit = {
    combine(
        combinedM3uRepository.activeSource,
        providerRepository.observeActiveProvider(),
        ResolveActiveSourceFn(3, null) as suspend (ActiveLiveSource?, Provider?) -> Pair<ActiveLiveSource?, Provider?>
    )
        .distinctUntilChanged { old, new -> old.first == new.first && old.second?.id == new.second?.id }
        .collectLatest(selectLiveSourceJob())
}
