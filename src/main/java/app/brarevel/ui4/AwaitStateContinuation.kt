package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Collects the repository's parental flows into the given state: a PIN has to be set up while
 * parental control is on and no PIN is stored.
 */
internal suspend fun CoroutineScope.awaitStateContinuation(
    viewModel: ParentalControlRepository,
    stateFlow: MutableStateFlow<MainUiState>,
) {
  // Suspends for as long as the repository flow keeps emitting.
  viewModel.parentalControlEnabled.combine(viewModel.hasParentalPin) { enabled, hasPin -> enabled && !hasPin }
    .collect { required -> stateFlow.update { it.copy(isPinSetupRequired = required) } }
}
