package app.brarevel.domain.model

/** Where a provider's sync stands. */
sealed class SyncState {
    data object Idle : SyncState()

    /** Running; [phase] names the current step ("Starting...", "Preparing index rebuild..."). */
    data class Syncing(val phase: String = "") : SyncState()

    data class Success(val timestamp: Long = System.currentTimeMillis()) : SyncState()

    /** Finished, but some sections gave [warnings]. */
    data class Partial(
        val message: String,
        val warnings: List<String> = emptyList(),
        val timestamp: Long = System.currentTimeMillis(),
    ) : SyncState()

    data class Error(val message: String, val cause: Throwable? = null) : SyncState()
}
