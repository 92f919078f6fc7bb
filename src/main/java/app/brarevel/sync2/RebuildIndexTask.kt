/*
 * Entry point for rebuilding one provider's Xtream index. It checks the provider, sets a Syncing
 * state and runs the rebuild body on the IO dispatcher. It then turns the outcome into a sync
 * status, a sync state and a Result. Warnings collected by the body decide between success and
 * partial.
 */
package app.brarevel.sync2

import android.util.Log
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mapper.toDomain
import app.brarevel.sync2.ImportProgressReporter as SyncLogger
import java.util.concurrent.CancellationException

/**
 * Reconstrução do índice Xtream de um fornecedor: prepara o fornecedor,
 * executa [RebuildIndewXManager] em IO e atualiza o estado de sincronização.
 */
class RebuildIndeCManager(
  private val syncManager: SyncManager,
  private val providerId: Long,
  private val progress: SyncLogger,
) {
  /**
   * Returns an error Result without changing sync state when the provider is missing or is not
   * Xtream.
   */
  suspend fun run(): Result<Unit> {
    val entity = syncManager.providerDao.getById(providerId)
      ?: return Result.error("Provider $providerId not found")
    if (entity.type != ProviderType.XTREAM_CODES) {
      return Result.error("Index rebuild is only available for Xtream providers")
    }
    // The password goes through decryptIfNeeded on a copy of the entity, so the domain provider
    // handed to the rebuild carries that value.
    val provider = entity.copy(password = syncManager.credentialCrypto.decryptIfNeeded(entity.password)).toDomain()
    syncManager.updateSyncState(providerId, SyncState.Syncing("Preparing index rebuild..."))
    val startedAt = System.currentTimeMillis()
    // Shared with the rebuild body, which appends to it. It is read only after withContext
    // returns.
    val warnings = mutableListOf<String>()
    return try {
      withContext(Dispatchers.IO) {
        RebuildIndewXManager(
          syncManager = syncManager,
          providerId = providerId,
          progress = progress,
          provider = provider,
          startedAt = startedAt,
          warnings = warnings
        ).run()
      }

      // Example: if only the series queue fails, warnings holds one entry, the status is PARTIAL
      // and the Partial state carries that warning.
      val status = if (warnings.isEmpty()) "SUCCESS" else "PARTIAL"
      syncManager.updateSyncStatus(providerId, status)
      syncManager.updateSyncState(
        providerId,
        if (warnings.isEmpty()) {
          SyncState.Success()
        } else {
          SyncState.Partial(
            "Index rebuild queued with warnings",
            warnings
          )
        }
      )
      Result.success(Unit)
    } catch (e: CancellationException) {
      // Drop this provider's entry before propagating the cancellation.
      syncManager.stateStore.states.update { it - providerId }
      // This catch must stay before the Exception catch. Cancellation is an Exception subtype and
      // would otherwise be reported as ERROR.
      throw e
    } catch (e: Exception) {
      // Any other exception, including one thrown inside withContext, sets status ERROR and an
      // Error state. It is returned as an error Result with the user message.
      val message = syncManager.errorFormatter.userMessage("Index rebuild failed", e)
      Log.e(
        "SyncManager",
        "Xtream index rebuild failed for provider $providerId: ${
          syncManager.errorFormatter.technicalDetails(e)
        }"
      )
      syncManager.updateSyncStatus(providerId, "ERROR")
      syncManager.updateSyncState(providerId, SyncState.Error(message, e))
      Result.error(message, e)
    }
  }
}
