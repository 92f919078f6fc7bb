/*
 * Deletes a provider while reporting progress in the shared UI state. On success it runs the
 * caller's cleanup and then refreshes the dependent surfaces. On failure it ends loading and shows
 * the repository's message.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

/** Deletes a provider, then refreshes the data that depends on it. */
suspend fun ItemRepository.deleteProviderJob(
    providerId: Long,
    runPostDeleteCleanup: () -> Unit
) {
    _uiState.update {
        it.copy(isLoading = true, loadingMessage = "Preparing provider deletion...", loadingProgress = 0f)
    }
    when (val r = providerRepository.deleteProvider(providerId, createProgressCallback())) {
        is Result.Success -> {
            // The success notice is sent through the error field, and loading is cleared at the
            // same time.
            _uiState.update {
                it.copy(error = "Provider deleted", isLoading = false, loadingMessage = null, loadingProgress = null)
            }
            runPostDeleteCleanup()
            // Each refresh is attempted even if an earlier one fails.
            runCatching { watchNextManager.refresh() }
            runCatching { launcherRecommendationsManager.publish(force = true) }
            runCatching { tvInputChannelSyncManager.trySyncChannels() }
        }
        is Result.Error -> _uiState.update {
            it.copy(
                error = "Could not delete provider: ${r.message}",
                isLoading = false,
                loadingMessage = null,
                loadingProgress = null
            )
        }
        // A Loading result leaves in place the loading state set above.
        Result.Loading -> Unit
    }
}
