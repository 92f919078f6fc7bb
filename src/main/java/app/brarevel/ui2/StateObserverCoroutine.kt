/*
 * Deduplicates values from the view model's UI state via SourceFlowCollector. It maps them with
 * UnlockedCategoriesFetch through transformLatest and collects the results with
 * PlaybackDatabaseHolder. At both stages a newer value cancels work still running for the older
 * one.
 */
package app.brarevel.ui2

import app.brarevel.sync2.SourceFlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

internal suspend fun observeStates(viewModel: ChannelListViewModel) {
    SourceFlowCollector(viewModel.uiState, 4).distinctUntilChanged().transformLatest(UnlockedCategoriesFetch(viewModel))
        .collectLatest(PlaybackDatabaseHolder(viewModel))
}
