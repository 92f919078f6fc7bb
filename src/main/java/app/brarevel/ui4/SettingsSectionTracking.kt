package app.brarevel.ui4

import androidx.compose.ui.focus.FocusRequester
import app.playback.AnalyticsEvents
import kotlinx.coroutines.delay

/**
 * Waits 80 ms before tracking, so the event is sent only if the coroutine is not cancelled within
 * that time.
 */
internal suspend fun settingsSectionTracking(focusRequester: FocusRequester) {
    delay(80)
    AnalyticsEvents.track(focusRequester, "SettingsScreen", "Selected settings section")
}
