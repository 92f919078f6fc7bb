/*
 * Runs the internet speed test on the IO dispatcher while the UI state shows loading, then copies
 * the outcome into that state. A SyncSuccess snapshot becomes an InternetSpeedTestUiModel followed
 * by a completion message. A BrowseFilterState result posts a refresh-error message and returns
 * early.
 */
package z5

import app.brarevel.R
import app.brarevel.ui4.InternetSpeedTestUiModel
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.ErrorState as BrowseFilterState
import app.brarevel.ui4.SuccessState as SyncSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.loadSyncStatus() {
    // Loading is set before the suspending run, so the UI shows progress for the whole test.
    _uiState.update { it.copy(isLoading = true) }
    when (val result = withContext(Dispatchers.IO) { internetSpeedTestRunner.run() }) {
        is SyncSuccess -> _uiState.update {
            it.copy(
                networkDiagnostics = InternetSpeedTestUiModel(
                    megabitsPerSecond = result.snapshot.megabitsPerSecond,
                    measuredAtMs = result.snapshot.measuredAtMs,
                    transportLabel = result.snapshot.transport.name,
                    recommendedMaxVideoHeight = result.snapshot.recommendedMaxVideoHeight,
                    isEstimated = result.snapshot.isEstimated,
                ),
            )
        }
        is BrowseFilterState -> {
            // The error text and the cleared loading flag are set in one update, so observers
            // never see one without the other.
            _uiState.update {
                it.copy(
                    userMessage = application.getString(R.string.main_error_refresh, result.message),
                    isLoading = false,
                )
            }
            // A failed run keeps the stored outcome and skips the completion message.
            return
        }
    }

    // This is reached only after the BrowseFilterState branch is skipped. It clears loading and
    // posts the completion message together.
    _uiState.update {
        it.copy(userMessage = application.getString(R.string.main_status_refresh_complete), isLoading = false)
    }
}
