package app.channel.ui

import app.playback.ControlsHelper
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester

/**
 * Logs the rename event, dismisses [imeSuppressionLock] and shows the rename dialog after a short delay.
 */
internal suspend fun onRenameGroupOpenDelay(
    renameFocusRequester: FocusRequester,
    imeSuppressionLock: SoftwareKeyboardController?,
    showRenameDialog: MutableState<Boolean>,
) {
    ControlsHelper.requestFocusSafely(renameFocusRequester, "RenameGroupDialog", "Rename group field")
    imeSuppressionLock?.hide()
    // The lock is dismissed before the wait, so the dialog flag is set 500 ms later. A null lock
    // skips dismissal but still waits.
    delay(500)
    showRenameDialog.value = true
}
