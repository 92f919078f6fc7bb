/*
 * Clears playback history from MainViewModel and reports the outcome in the UI state. It first
 * shows loading with playback stopped and no channel selected. On success it also resets
 * preferences and shows a localized confirmation. On error it shows the repository's message. Both
 * outcomes turn loading off.
 */
package app.brarevel.ui4

import app.brarevel.R
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun MainViewModel.clearHistorySuspend() {
    // The playback reset is applied before the repository call, so the UI shows a cleared player
    // while the call runs.
    _uiState.update {
        it.copy(
            isLoading = true,
            playbackPositionMs = 0L,
            selectedChannelId = null,
            isPlaying = false
        )
    }
    when (val result = playbackHistoryRepository.clearHistory()) {
        is Result.Success -> {
            preferencesRepository.resetPreferences()
            _uiState.update {
                it.copy(
                    isLoading = false,
                    playbackPositionMs = 0L,
                    selectedChannelId = null,
                    isPlaying = false,
                    userMessage = application.getString(R.string.history_cleared)
                )
            }
        }
        is Result.Error -> {
            _uiState.update {
                it.copy(
                    isLoading = false,
                    playbackPositionMs = 0L,
                    selectedChannelId = null,
                    isPlaying = false,
                    userMessage = "Failed to clear history: ${result.message}"
                )
            }
        }
        is Result.Loading -> {
            // Loading state, no action needed
        }
    }
}
