package mapper

import app.brarevel.data.local.entity.SyncMetadataEntity
import app.brarevel.domain.model.SyncMetadata
import app.brarevel.domain.model.VodSyncMode

/** A sync_metadata row to the domain form; an unknown stored mode reads as [VodSyncMode.UNKNOWN]. */
fun SyncMetadataEntity.toSyncMetadata(): SyncMetadata = SyncMetadata(
    providerId = providerId,
    lastVodIndexRebuildAt = lastVodIndexRebuildAt,
    vodSyncMode = VodSyncMode.entries.firstOrNull { it.name == vodSyncMode } ?: VodSyncMode.UNKNOWN,
    vodIndexRebuildPending = vodIndexRebuildPending,
)

/** The sync_metadata row of this provider's metadata; the mode is stored by name. */
fun SyncMetadata.toEntity(): SyncMetadataEntity = SyncMetadataEntity(
    providerId = providerId,
    lastVodIndexRebuildAt = lastVodIndexRebuildAt,
    vodSyncMode = vodSyncMode.name,
    vodIndexRebuildPending = vodIndexRebuildPending,
)
