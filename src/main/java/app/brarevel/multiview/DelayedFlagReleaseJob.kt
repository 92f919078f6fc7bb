package app.brarevel.multiview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Only while [enabledState] is set: waits 60 ms, then calls [w0.y_2.a] on the holder.
 * A failed delay ends the job early.
 */
class DelayedFlagReleaseJob(
    val lockHolder: w0.y_2,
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
            w0.y_2.a(lockHolder)
        } catch (e: Exception) {
            // Failures here are ignored.
        }
    }
}
