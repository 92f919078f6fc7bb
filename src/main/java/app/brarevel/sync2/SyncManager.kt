package app.brarevel.sync2

import kotlinx.coroutines.sync.Mutex

/**
 * Runs provider syncs and the work that must not overlap them. One lock is held for the whole of a
 * provider sync; database maintenance asks for it with [runExclusive] and skips its step while a
 * sync is running.
 */
class SyncManager {
    private val syncLock = Mutex()

    /**
     * Runs [block] under the sync lock when no sync holds it and returns true; returns false at once,
     * without running [block], while a sync is active.
     */
    suspend fun runExclusive(block: suspend () -> Unit): Boolean {
        if (!syncLock.tryLock()) return false
        try {
            block()
        } finally {
            syncLock.unlock()
        }
        return true
    }
}
