/*
 * Passes a flow that TaskFlow builds from the repository's source flow and the profile settings'
 * live data through distinctUntilChanged and collectLatest into an ItemCollector. Each new
 * distinct value cancels the collector's unfinished work on the previous one.
 */
package app.brarevel.ui2

import app.brarevel.sync.TaskFlowCases as TaskFlow
import app.brarevel.settings.ProfileSettings
import kotlinx.coroutines.flow.collectLatest as h
import kotlinx.coroutines.flow.distinctUntilChanged as n

class SourceObserver(
    val viewModel: HomeViewModel
) {
    suspend fun observe() {
        TaskFlow(8, this.viewModel.repository.sourceFlow, ProfileSettings.liveData).n().h(ItemCollector(this.viewModel, null) as suspend (Any?) -> Unit)
    }
}
