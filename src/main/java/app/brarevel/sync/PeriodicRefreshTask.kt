/*
 * Calls refresh every 30 seconds, waiting before the first call, until the calling coroutine is
 * cancelled.
 */
package app.brarevel.sync

internal class PeriodicRefreshTask(
    private val refresher: ValueMapContinuation,
) {
    suspend fun run() {
        while (true) {
            kotlinx.coroutines.delay(REFRESH_INTERVAL_MS)
            refresher.refresh()
        }
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 30 * 1000L
    }
}
