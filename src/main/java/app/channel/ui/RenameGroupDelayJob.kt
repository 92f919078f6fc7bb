package app.channel.ui

import app.playback.AnalyticsEvents
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import S0.DismissHandle
import w0.FocusRequester

/**
 * Logs the rename event, dismisses [imeSuppressionLock] and shows the rename dialog after a short delay.
 */
internal suspend fun onRenameGroupOpenDelay(
    renameFocusRequester: FocusRequester,
    imeSuppressionLock: DismissHandle?,
    showRenameDialog: MutableState<Boolean>,
) {
    AnalyticsEvents.logEvent(renameFocusRequester, "RenameGroupDialog", "Rename group field")
    imeSuppressionLock?.dismiss()
    // The lock is dismissed before the wait, so the dialog flag is set 500 ms later. A null lock
    // skips dismissal but still waits.
    delay(500)
    showRenameDialog.value = true
}
