/*
 * Saves a new recording storage configuration and returns the state it results in. It reads the
 * stored row and resolves the configured tree URI or local directory to a display path, free bytes
 * and a writable flag. It then builds an entity that keeps the existing id, saves it and has the
 * repository refresh. Any throwable becomes Result.error.
 */
package app.brarevel.recording2

import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.brarevel.recording.resolveStorageTarget
import app.brarevel.recording.toStorageState
import browse.DaoStatementCases
import browse.RecordingStorageStore
import manager.RecordingManagerImpl as ProviderRepository

internal suspend fun recordingStorageUpdate(repository: ProviderRepository, config: RecordingStorageConfig): Result<RecordingStorageState> =
    try {
        val store = repository.storage as RecordingStorageStore
        // The current row is read only to keep its id, so the save replaces that row.
        val existing = performSuspending(store.database, true, false, DaoStatementCases(8)) as RecordingStorageEntity?
        val (displayPath, freeBytes, writable) = resolveStorageTarget(repository.context, config.treeUri, config.localDirectory)
        // The id falls back to 1 when no row exists yet, and the update time is the current
        // wall-clock time.
        val entity = RecordingStorageEntity(
            existing?.id ?: 1L, config.treeUri, config.displayName, displayPath,
            freeBytes, writable, config.fileNamePattern,
            config.retentionDays, config.maxSimultaneousRecordings, System.currentTimeMillis(),
        )
        // Saving comes before refreshing so the refresh sees the new row.
        store.saveStorage(entity); repository.refreshStorage()
        Result.success(entity.toStorageState())
    } catch (error: Throwable) { Result.error(error.message ?: "Failed to update recording storage", error) }
