/*
 * Passes each distinct plan value to PlanUpdater. Equal repeats are dropped, and a newer plan
 * cancels unfinished handling of the old one.
 */
package app.brarevel.ui2

import app.brarevel.prefs.AppTier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeScreenState(viewModel: ChannelListViewModel) {
    val planFlow = viewModel.settings.planFlow
    @Suppress("UNCHECKED_CAST")
    planFlow.distinctUntilChanged().collectLatest(PlanUpdater(viewModel, null) as suspend (AppTier) -> Unit)
}
