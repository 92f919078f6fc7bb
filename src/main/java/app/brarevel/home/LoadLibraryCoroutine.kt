/*
 * Watches the active provider and sends it through MovieLibraryFlowStep stages 4 and 5. Each stage
 * uses transformLatest, so a new upstream value cancels that stage's work on the old one. The
 * final results go to ViewStateCollector mode 2.
 */
package app.brarevel.home

import app.brarevel.settings.FlowSelectAdapter
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun MovieLibraryViewModel.loadLibrary() {
    val flow = providerRepository.observeActiveProvider()
    val collector = ViewStateCollector(this, 2)
    val selectAdapter = FlowSelectAdapter(flow, 14)
    selectAdapter
        .transformLatest(MovieLibraryFlowStep(null, this, 4))
        .transformLatest(MovieLibraryFlowStep(null, this, 5))
        .collect(collector)
}
