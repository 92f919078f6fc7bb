package app.brarevel.multiview

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then calls [FocusRequester.requestFocus] on the holder. A failed delay ends the job early.
 */
class DelayedReleaseJob(
    val lockHolder: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the delay throws, for example on cancellation, the job returns without calling a, so the
     * holder is not released.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            delay(100L)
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
