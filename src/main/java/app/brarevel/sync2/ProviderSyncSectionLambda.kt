/*
 * Sends one sync request to the SyncManager entry point that matches the mode and returns its
 * outcome.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import app.brarevel.sync.SyncProgress

class ProviderSyncSectionLambda(
    private val mode: SyncMode,
    private val repository: SyncManager,
    private val provider: Provider,
    private val target: SyncSection?,
    private val block: (SyncProgress) -> Unit
) {
    suspend fun run(): SyncOutcome = when (mode) {
        SyncMode.DEFAULT -> repository.runDefault(provider, block)
        SyncMode.FULL -> repository.runFullSync(provider, target, block)
        SyncMode.PARTIAL -> repository.runPartial(provider, block)
        // runRetry's result is discarded, and this branch always reports a non-partial outcome.
        SyncMode.RETRY -> { repository.runRetry(provider, block); SyncOutcome(false) }
    }
}
