/*
 * Watches the active source and the active provider together, runs case 0 of CategoryActionLambda
 * for each distinct pair, and collects the results with RecordingStatusCollector.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class CategoryFlowLambda(
    private val owner: HomeViewModel,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        combine(
            owner.combinedM3uRepository.activeSource,
            owner.providerRepository.observeActiveProvider(),
            ActiveSourceResolver(3, null) as suspend (ActiveLiveSource?, Provider?) -> Pair<ActiveLiveSource?, Provider?>,
        )
            .distinctUntilChanged { old, new -> old.first == new.first && old.second == new.second }
            .transformLatest<Pair<ActiveLiveSource?, Provider?>, Any?> { value ->
                CategoryActionLambda(0, owner)(this, value)
            }
            .collect(RecordingStatusCollector(owner, 1))
    }
}
