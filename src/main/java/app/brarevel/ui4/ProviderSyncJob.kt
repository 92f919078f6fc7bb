/*
 * Marks the UI state as syncing, with the provider's details, then runs a full or an incremental
 * sync chosen by mode. Both failure paths clear every sync field. Cancellation is rethrown so the
 * coroutine still ends cancelled, while other exceptions are caught and shown as an error.
 */
package app.brarevel.ui4

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

/** Runs a provider sync and tracks its progress in the UI state. */
suspend fun ItemRepository.syncProviderJob(
    providerId: Long,
    mode: SyncMode,
    message: String?,
    syncProviderId: Long,
    syncDetail: String?,
    syncHadPassword: Boolean
) {
    // The name is null when no provider is found, and the null is passed on to the sync and the UI
    // state.
    val providerName = providerRepository.findProvider(providerId)?.name
    _uiState.update {
        it.copy(
            isSyncing = true,
            syncMessage = message ?: "Preparing sync...",
            syncProviderName = providerName,
            syncProviderId = syncProviderId,
            syncDetail = syncDetail,
            syncHadPassword = syncHadPassword
        )
    }
    try {
        when (mode) {
            SyncMode.SYNC_NOW -> syncAll(providerId, providerName)
            SyncMode.INCREMENTAL -> syncIncremental(providerId, providerName)
        }
    } catch (e: CancellationException) {
        // This catch must stay before the generic one, which would also match a
        // CancellationException and swallow it.
        _uiState.update {
            it.copy(
                isSyncing = false,
                syncMessage = null,
                syncProviderName = null,
                syncProviderId = 0L,
                syncDetail = null,
                syncHadPassword = false
            )
        }
        throw e
    } catch (e: Exception) {
        _uiState.update {
            it.copy(
                isSyncing = false,
                syncMessage = null,
                syncProviderName = null,
                syncProviderId = 0L,
                syncDetail = null,
                syncHadPassword = false,
                error = "Sync failed: ${e.message}"
            )
        }
    }
}
