package app.brarevel.sync

/** What [PeriodicRefreshTask] refreshes every 30 s. */
interface ValueMapContinuation {
    suspend fun refresh()
}
