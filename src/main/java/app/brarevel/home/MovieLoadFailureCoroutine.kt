/*
 * Runs the active-provider pipeline through MovieLibraryFlowStep stages 2 and 3 into
 * ViewStateCollector mode 1. Any ordinary exception from it ends collection and is stored as the
 * state's errorMessage.
 */
package app.brarevel.home

import app.brarevel.settings.FlowSelectAdapter
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun MovieLibraryViewModel.loadMovieFailure(): Unit {
    try {
        // A failure of the flow is turned into an error message by the catch below.
        val provider = providerRepository.observeActiveProvider()
        FlowSelectAdapter(provider, 14)
            .transformLatest(MovieLibraryFlowStep(null, this, 2))
            .transformLatest(MovieLibraryFlowStep(null, this, 3))
            .collect(ViewStateCollector(this, 1))
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so that the coroutine still stops, since the general catch
        // below would otherwise report it as an error.
        throw exception
    } catch (exception: Exception) {
        // An exception without a message falls back to the fixed text.
        state.update { current ->
            current.copy(errorMessage = exception.message ?: "Failed to load movies")
        }
    }
}
