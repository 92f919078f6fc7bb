package repository

import app.brarevel.domain.model.SyncMetadata

/** The per-provider VOD index state (last rebuild, sync mode, pending rebuild). */
interface MetadataRepository {
    /** The stored state of [providerId], or null when none is stored. */
    suspend fun loadMetadata(providerId: Long): SyncMetadata?

    /** Stores [metadata] as the state of its provider. */
    suspend fun saveMetadata(metadata: SyncMetadata)
}
