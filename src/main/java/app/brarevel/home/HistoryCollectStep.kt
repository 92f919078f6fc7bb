package app.brarevel.home

import app.brarevel.domain.model.PlaybackHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/** Puts each history list of the active provider into the continue-watching shelf. */
class HistoryCollectStep(private val viewModel: MovieLibraryViewModel, continuation: Continuation<*>?) : suspend (List<PlaybackHistory>) -> Unit {
    override suspend fun invoke(history: List<PlaybackHistory>) {
        viewModel.uiState.update { it.copy(continueWatching = history) }
    }
}
