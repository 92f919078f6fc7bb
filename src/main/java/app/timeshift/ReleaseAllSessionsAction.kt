package app.timeshift

import kotlinx.coroutines.sync.withLock

/**
 * Ends the active session and removes every session folder of the timeshift cache, e.g. when the
 * engine is torn down.
 */
internal class ReleaseAllSessionsAction(
    private val rewindController: TimeshiftCacheManager,
) {
    suspend fun run() {
        rewindController.lock.withLock {
            rewindController.releaseSession()
            rewindController.storageProbe.target.listFiles()?.forEach { it.deleteRecursively() }
            rewindController.stateFlow.value = LiveTimeshiftState(enabled = false, status = TimeshiftStatus.DISABLED)
        }
    }
}
