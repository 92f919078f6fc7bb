/*
 * Runs one provider sync from start to finish, returns it as a Result and publishes SyncState
 * changes through SyncManager. It loads the stored provider, decrypts its password and maps it to
 * a domain Provider with optional overrides, then runs ProviderSyncCoroutine on the IO dispatcher.
 * A success or partial success stores the last sync time, the status and the final state. Other
 * exceptions become a user message, are logged and are stored as an error state. The sync tracker
 * is finished however the attempt ends.
 */
package app.brarevel.sync2

import tokens.EntityMappers
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.flow.update

class ProviderSyncTask(
    private val syncManager: SyncManager,
    private val providerId: Long,
    private val isXtream: Boolean,
    private val fastSync: Boolean?,
    private val epgSyncMode: ProviderEpgSyncMode?,
    private val forceFlag: Boolean,
    private val block: Any,
) {
    suspend fun invoke(): Result<Unit> {
        try {
            // A missing provider returns an error before any state is set, but the finally block
            // still finishes the tracker.
            val entity = syncManager.providerDao.getProviderById(providerId)
                ?: return Result.error("Provider $providerId not found")
            val decryptedPassword = syncManager.credentialCrypto.decryptIfNeeded(entity.password)
            val decryptedEntity = entity.copy(password = decryptedPassword)
            val mappedProvider = EntityMappers.toProvider(decryptedEntity)
            // A null override keeps the stored value; for example, fastSync = false turns fast
            // sync off even when the stored provider has it on.
            val provider = mappedProvider.copy(
                epgSyncMode = epgSyncMode ?: mappedProvider.epgSyncMode,
                xtreamFastSyncEnabled = fastSync ?: mappedProvider.xtreamFastSyncEnabled,
            )

            syncManager.setSyncState(providerId, SyncState.Syncing("Starting..."))

            try {
                // isXtream fills the onboarding slot, so for Jellyfin it chooses the onboarding
                // trigger.
                val outcome =
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                        ProviderSyncCoroutine(
                            provider,
                            syncManager,
                            forceFlag,
                            block,
                            isXtream,
                        ).invoke()
                    }

                syncManager.providerDao.updateLastSyncTime(providerId, System.currentTimeMillis())

                // The status strings written to the store are PARTIAL or SUCCESS here and ERROR on
                // failure.
                val status = if (outcome.partial) "PARTIAL" else "SUCCESS"
                syncManager.updateSyncStatus(providerId, status)

                val finalState = if (outcome.partial)
                    SyncState.Partial(
                        message = "Sync completed with warnings",
                        warnings = outcome.warnings,
                    )
                else
                    SyncState.Success()

                syncManager.setSyncState(providerId, finalState)
                return Result.success(Unit)

            } catch (e: kotlinx.coroutines.CancellationException) {
                // Remove this provider's entry before propagating the cancellation.
                syncManager.providerSyncs.state.update { it - providerId }
                // Rethrowing keeps a cancellation from being reported as a sync error; the generic
                // Exception catch below would otherwise catch it.
                throw e
            } catch (e: Exception) {
                val errorMsg = syncManager.errorMapper.toUserMessage("Sync failed", e)

                android.util.Log.e(
                    "SyncManager",
                    "Sync failed for provider $providerId: ${syncManager.errorMapper.describe(e)}",
                )

                // FAILED history is recorded only for Xtream providers when isXtream is also set,
                // with zero duration and no counts.
                if (provider.type == ProviderType.XTREAM_CODES && isXtream) {
                    syncManager.recordSyncHistory(
                        provider = provider,
                        status = "FAILED",
                        durationMs = 0,
                        liveCount = null,
                        movieCount = null,
                        seriesCount = null,
                        epgCount = null,
                        errorMessage = syncManager.errorMapper.describe(e),
                    )
                }

                syncManager.updateSyncStatus(providerId, "ERROR")
                syncManager.setSyncState(providerId, SyncState.Error(errorMsg, e))
                return Result.error(errorMsg, e)
            }
        } finally {
            syncManager.syncTracker.finish()
        }
    }
}
