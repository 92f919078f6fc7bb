/*
 * Runs the body of an Xtream VOD/series index rebuild. It marks the provider's index rows stale,
 * builds an API from the live and VOD settings, and queues the movie rebuild and then the series
 * rebuild. Finally it flags the rebuild as pending in the sync metadata. A failure reported by
 * either queue step does not stop the run: it adds a warning to the caller's list and writes a
 * sync history record.
 */
package app.brarevel.sync2

import android.util.Log
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.SyncMetadata
import app.brarevel.domain.model.VodSyncMode
import kotlinx.coroutines.flow.first
import app.brarevel.sync2.ImportProgressReporter as SyncLogger

/**
 * Marca as linhas do índice VOD/séries como obsoletas, enfileira a reconstrução
 * de filmes e séries e regista a reconstrução nos metadados de sincronização.
 */
class RebuildIndewXManager(
  private val syncManager: SyncManager,
  private val providerId: Long,
  private val progress: SyncLogger,
  private val provider: Provider,
  private val startedAt: Long,
  private val warnings: MutableList<String>,
) {
  /**
   * There is no try block here, so any exception thrown by these steps goes to the caller. Only
   * failures passed to onFailure become warnings.
   */
  suspend fun run() {
    syncManager.reportProgress(providerId, progress, "Marking existing index rows stale...")
    // The returned count is used only for the log line.
    val staleCountForLogging = syncManager.catalogStore.markStale(providerId)
    Log.i(
      "SyncManager",
      "Marked $staleCountForLogging Xtream VOD/series index rows STALE_REMOTE for provider $providerId rebuild."
    )

    // first() takes the current value from each setting's flow, so the API is built from one
    // reading of both flags.
    val liveEnabled = syncManager.settings.isXtreamLiveEnabled.first()
    val vodEnabled = syncManager.settings.isXtreamVodEnabled.first()
    val api = syncManager.createApi(provider, liveEnabled, vodEnabled)

    // On failure the run goes on. The warning makes the caller report PARTIAL. A history row with
    // contentType MOVIE records the user message and the technical details, and both timestamps
    // are set to startedAt.
    syncManager.rebuildContentIndex(
      provider,
      api,
      ContentType.MOVIE,
      "Movies",
      startedAt,
      progress
    ).onFailure { error ->
      warnings += "Movies index rebuild could not be queued."
      val msg = syncManager.errorFormatter.userMessage("Index rebuild", error)
      val report = syncManager.errorFormatter.technicalDetails(error)
      syncManager.recordSyncHistory(
        providerId = providerId,
        contentType = "MOVIE",
        message = msg,
        syncedAt = startedAt,
        lastAttemptAt = startedAt,
        failureReason = report,
      )
    }
    syncManager.markIndexRebuildQueued(
      providerId,
      ContentType.MOVIE,
      true
    )

    // Series is queued only after movies and is handled the same way, so if both fail there are
    // two warnings.
    syncManager.rebuildContentIndex(
      provider,
      api,
      ContentType.SERIES,
      "Series",
      startedAt,
      progress
    ).onFailure { error ->
      warnings += "Series index rebuild could not be queued."
      val msg = syncManager.errorFormatter.userMessage("Index rebuild", error)
      val report = syncManager.errorFormatter.technicalDetails(error)
      syncManager.recordSyncHistory(
        providerId = providerId,
        contentType = "SERIES",
        message = msg,
        syncedAt = startedAt,
        lastAttemptAt = startedAt,
        failureReason = report,
      )
    }
    syncManager.markIndexRebuildQueued(
      providerId,
      ContentType.SERIES,
      true
    )

    // With no stored metadata, a fresh record for this provider is used. copy keeps every other
    // field; it only sets the rebuild time, resets the VOD sync mode to UNKNOWN and marks the
    // rebuild pending.
    val metadata = syncManager.metadataRepository.loadMetadata(providerId)
      ?: SyncMetadata(providerId = providerId)
    syncManager.metadataRepository.saveMetadata(
      metadata.copy(
        lastVodIndexRebuildAt = startedAt,
        vodSyncMode = VodSyncMode.UNKNOWN,
        vodIndexRebuildPending = true,
      )
    )
  }
}
