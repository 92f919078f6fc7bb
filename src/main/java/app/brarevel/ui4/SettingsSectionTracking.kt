package app.brarevel.ui4

import androidx.compose.ui.focus.FocusRequester
import app.playback.ControlsHelper
import kotlinx.coroutines.delay

/**
 * Waits 80 ms before moving focus to the selected section's tab, so it moves only if the
 * coroutine is not cancelled within that time.
 */
internal suspend fun settingsSectionTracking(focusRequester: FocusRequester) {
    delay(80)
    ControlsHelper.requestFocusSafely(focusRequester, "SettingsScreen", "Selected settings section")
}
