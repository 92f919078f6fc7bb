package app.brarevel.ui2

import app.brarevel.sync2.SourceFlowCollector
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeStates(viewModel: ChannelListViewModel) {
    // collectLatest drops the work for a state that has already been replaced.
    p8.p_2.x(p8.p_2.n(SourceFlowCollector(viewModel.uiState, 4)), SyncFetchLambda(viewModel, 1))
        .collectLatest(PlaybackDatabaseHolder(viewModel))
}
