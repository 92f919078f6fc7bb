/*
 * Runs one Stalker catalog pass for a provider and returns a Result. While playback recheck time
 * remains it defers itself; otherwise it loads the provider, decrypts its password, asks the sync
 * manager for one content type, and syncs that type's categories in batches. If no type is chosen
 * it schedules a retry or marks the sync pending, and a failure is recorded and returned as an
 * error.
 */
package app.brarevel.sync2

import android.util.Log
import app.brarevel.data.remote.stalker.PlaybackRecheckTracker
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import tokens.EntityMappers

/**
 * Entry point of the Stalker catalog worker for a single provider.
 */
internal class StalkerCatalogSyncJob(
    private val providerId: Long,
    private val syncManager: SyncManager,
    private val forceRefresh: Boolean,
    private val requestedType: ContentType?,
    private val batchLimit: Int?,
    private val batchCallback: ((CategoryBatch) -> Unit)?
) {
    suspend operator fun invoke(): Result<Unit> {
        val delayUntilPlaybackQuiet = PlaybackRecheckTracker.recheckDelayMillis(providerId)
        // A positive delay from PlaybackRecheckTracker reschedules the run for later instead of
        // syncing now, and a forced refresh requests the deferred run expedited.
        if (delayUntilPlaybackQuiet > 0L) {
            Log.i("SyncManager", "Deferring Stalker catalog work for provider $providerId because playback is active.")
            syncManager.scheduleDeferred(
                providerId = providerId,
                delaySeconds = ((delayUntilPlaybackQuiet + 999L) / 1_000L).coerceAtLeast(1L),
                expedite = forceRefresh
            )
            return Result.success(Unit)
        }

        val entity = syncManager.providerDao.getProviderById(providerId)
            ?: return Result.error("Provider $providerId not found")
        if (entity.type != ProviderType.STALKER_PORTAL) return Result.success(Unit)

        val provider = entity
            .copy(password = syncManager.credentialCrypto.decryptIfNeeded(entity.password))
            .let(EntityMappers::toProvider)
        val client = syncManager.stalkerClient(provider)
        val now = System.currentTimeMillis()
        // The decision picks at most one content type per run, and forceRefresh is reused as
        // forceReadinessProbe.
        val decision = syncManager.selectStalkerDecision(
            provider = provider,
            client = client,
            requestedType = requestedType,
            forceReadinessProbe = forceRefresh,
            now = now
        )

        val selectedType = decision.contentType
        if (selectedType == null) {
            Log.i("SyncManager", "Stalker catalog worker skipped provider $providerId: ${decision.reason}")
            // A known retry delay schedules a deferred run; otherwise the provider is marked pending.
            if (decision.retryDelaySeconds > 0L) {
                syncManager.scheduleDeferred(providerId, decision.retryDelaySeconds, expedite = false)
            } else {
                syncManager.markSyncPending(provider)
            }
            return Result.success(Unit)
        }
        Log.i(
            "SyncManager",
            "Stalker catalog worker selected ${selectedType.name} for provider $providerId: ${decision.reason}"
        )

        // Any failure other than a permanent one is reported as an IOException.
        var retryable = false
        val errors = mutableListOf<Throwable>()
        val labels = mutableListOf<String>()
        try {
            syncManager.syncStalkerCategories(
                provider = provider,
                client = client,
                requestedType = selectedType,
                batchLimit = (batchLimit ?: 32).coerceAtLeast(1),
                batchCallback = batchCallback
            )
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled coroutine is not
            // recorded as a sync failure.
            throw cancelled
        } catch (failure: Throwable) {
            val failedAt = System.currentTimeMillis()
            val status = syncManager.classifyFailure(failure)
            val type = selectedType.name
            val message = syncManager.errorFormatter.describeFailure(failure)
            syncManager.completeFailure(
                providerId = providerId,
                phase = type,
                status = status,
                timestamp = failedAt,
                lastFailureAt = failedAt,
                message = message
            )
            errors += failure
            // Only the status FAILED_PERMANENT leaves the failure non-retryable, and any other
            // classification marks it retryable.
            if (status != "FAILED_PERMANENT") retryable = true
            // The type name is lowercased and then capitalised, so a type named MOVIE yields the
            // label prefix Movie.
            val label = type.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
            labels += "$label indexing failed: ${syncManager.errorFormatter.describeFailure(failure)}"
        }
        // Only one category sync runs, so there is at most one label; it becomes the message, and
        // the summary with the last throwable forms the cause.
        if (labels.isNotEmpty()) {
            val summary = labels.joinToString("; ")
            val lastError = errors.lastOrNull()
            return Result.error(
                labels.first(),
                if (retryable) IOException(summary, lastError) else IllegalStateException(summary, lastError)
            )
        }

        // The sync is finished only when the category sync threw nothing, and the provider is then
        // marked pending as on the skipped path.
        syncManager.finishStalkerSync(provider, client)
        syncManager.markSyncPending(provider)
        return Result.success(Unit)
    }
}
