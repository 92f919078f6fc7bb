/*
 * Implements MetadataRepository over one DAO: it loads by provider id, mapping the entity to
 * SyncMetadata or returning null when none exists, and saves by upserting the mapped entity.
 */
package app.brarevel.sync

import app.brarevel.domain.model.SyncMetadata
import browse.SyncDatabaseHolderMetadata
import mapper.toEntity
import mapper.toSyncMetadata
import repository.MetadataRepository

class SyncMetadataRepository(
    val dao: SyncDatabaseHolderMetadata,
) : MetadataRepository {
    override suspend fun loadMetadata(providerId: Long): SyncMetadata? =
        dao.get(providerId)?.toSyncMetadata()

    override suspend fun saveMetadata(metadata: SyncMetadata) {
        dao.upsert(metadata.toEntity())
    }
}
