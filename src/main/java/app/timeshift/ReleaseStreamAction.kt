/*
 * Tears down any active rewind session under the controller's lock and publishes a disabled state,
 * so both happen as one step.
 */
package app.timeshift

import kotlinx.coroutines.sync.withLock

internal class ReleaseStreamAction(
    private val rewindController: TimeshiftCacheManager,
) {
    suspend fun run() {
        rewindController.lock.withLock {
            rewindController.releaseSession()
            rewindController.stateFlow.value = LiveTimeshiftState(enabled = false, status = TimeshiftStatus.DISABLED)
        }
    }
}
