/*
 * Retries one sync section for a stored provider and records the result. It loads the provider,
 * decrypts its password, runs the section on the IO dispatcher through ProviderSyncSectionLambda,
 * then persists a status string and publishes a matching SyncState. Once the try block is entered,
 * the sync guard is released on every exit path.
 */
package app.brarevel.sync2

import android.util.Log
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import app.brarevel.sync.SyncProgress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mapper.toProvider

class SectionRetryLambda(
    private val repository: SyncManager,
    private val providerId: Long,
    private val mode: SyncMode,
    private val target: SyncSection,
    private val block: (SyncProgress) -> Unit
) {
    suspend fun run(): Result<Unit> {
        // A missing provider returns an error before the try block, so nothing is persisted or
        // published for it.
        val entity = repository.providerRepository.findEntity(providerId)
            ?: return Result.error("Provider $providerId not found")
        val rawEntity = entity.copy(password = repository.credentialCrypto.decryptIfNeeded(entity.password))
        val provider = rawEntity.toProvider()
        try {
            val outcome = withContext(Dispatchers.IO) {
                ProviderSyncSectionLambda(
                    mode = mode,
                    repository = repository,
                    provider = provider,
                    target = target,
                    block = block
                ).run()
            }
            // A partial outcome maps to PARTIAL and to a Partial state that carries the outcome's
            // warnings. Any other outcome maps to SUCCESS.
            repository.persistSyncStatus(providerId, if (outcome.partial) "PARTIAL" else "SUCCESS")
            repository.setState(
                providerId,
                if (outcome.partial) {
                    SyncState.Partial(
                        message = "Section retry completed with warnings",
                        warnings = outcome.warnings
                    )
                } else {
                    SyncState.Success()
                }
            )
            return Result.success(Unit)
        } catch (cancellation: CancellationException) {
            // On cancellation the provider's entry is removed from the state map rather than set
            // to Error. The exception is rethrown so that cancellation still propagates.
            repository.syncStateHolder.stateFlow.update {
                it - providerId
            }
            throw cancellation
        } catch (e: Exception) {
            // The user-facing message goes into both the state and the result, while only the
            // mapped detail is logged.
            val failure = repository.errorMapper.toUserMessage("Retry failed", e)
            val category = repository.errorMapper.toLogDetail(e)
            Log.e("SyncManager", "Section retry failed for provider $providerId [$mode]: $category")
            repository.persistSyncStatus(providerId, "ERROR")
            repository.setState(providerId, SyncState.Error(failure, e))
            return Result.error(failure, e)
        } finally {
            repository.syncGuard.release()
        }
    }
}
