package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then calls [w0.y_2.a] on the holder. A failed delay ends the job early.
 */
class DelayedReleaseJob(
    val lockHolder: w0.y_2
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
            w0.y_2.a(lockHolder)
        } catch (e: Exception) {
            // Failures here are ignored.
        }
    }
}
