package app.brarevel.sync2

import app.brarevel.domain.model.SyncState

/**
 * A provider's sync state together with the time it was recorded.
 */
data class ProviderStateSnapshot(
    val state: SyncState,
    val updatedAt: Long = System.currentTimeMillis(),
)
