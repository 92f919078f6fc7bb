package app.brarevel.multiview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Only while [enabledState] is set: waits 60 ms, then calls [FocusRequester.requestFocus] on the holder.
 * A failed delay ends the job early.
 */
class DelayedFlagReleaseJob(
    val lockHolder: FocusRequester,
    val enabledState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once, before the delay; clearing it during the 60 ms wait does not stop
        // the release.
        if (!enabledState.value) return
        try {
            delay(60L)
        } catch (e: Exception) {
            return
        }
        try {
            lockHolder.requestFocus()
        } catch (e: Exception) {
            // Failures here are ignored.
        }
    }
}
