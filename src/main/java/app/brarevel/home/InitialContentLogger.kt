package app.brarevel.home

import androidx.compose.ui.focus.FocusRequester as AppLogger
import app.playback.ControlsHelper
import kotlinx.coroutines.delay

internal class InitialContentLogger(
    private val kind: Int,
    private val logger: AppLogger,
) {
    suspend fun log() {
        // Waits 100 ms, then moves focus to the initial content; a failed request is logged under
        // the movies screen for kind 0 and the series screen for any other value.
        delay(100)
        if (kind == 0)
            ControlsHelper.requestFocusSafely(logger, "MoviesScreen", "Initial movies content")
        else
            ControlsHelper.requestFocusSafely(logger, "SeriesScreen", "Initial series content")
    }
}
