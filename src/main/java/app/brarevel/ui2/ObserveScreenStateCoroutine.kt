package app.brarevel.ui2

import app.brarevel.sync.SyncCounters
import app.brarevel.sync.TaskFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeScreenState(viewModel: ChannelListViewModel) {
    val planFlow = viewModel.settings.planFlow
    val selector = SyncCounters.selector
    // collectLatest lets a newer plan replace an update still in progress.
    p8.p_2.n(TaskFlow(9, planFlow, selector)).collectLatest(PlanUpdater(viewModel))
}
