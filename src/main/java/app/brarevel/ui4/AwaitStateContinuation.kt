package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Collects the repository's flow into the given state. */
internal suspend fun CoroutineScope.awaitStateContinuation(
    viewModel: ParentalControlRepository,
    stateFlow: MutableStateFlow<PremiumUiState>,
) {
  // Suspends for as long as the repository flow keeps emitting.
  viewModel.collector.collect(AwaitStateLambda(stateFlow, 12))
}
