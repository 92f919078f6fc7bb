package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.EpisodeEntity

/** LiveDatabaseHolder on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class LibraryCollection(
    val database: RoomDatabase,
) : LiveDatabaseHolder() {
    override val db: RoomDatabase get() = database

    override suspend fun getEpisodes(seriesId: Long): List<EpisodeEntity> =
        performSuspending(database, true, false, DatabaseQueryAction(seriesId, 13)) as List<EpisodeEntity>

    override suspend fun getEpisode(id: Long): EpisodeEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 14)) as EpisodeEntity?

    override suspend fun deleteBySeries(seriesId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(seriesId, 11))
    }

    override suspend fun restoreWatchProgress(providerId: Long) {
        performSuspending(database, false, true, DatabaseQueryAction(providerId, 10))
    }

    override suspend fun deleteOrphanEpisodes(): Int =
        database.writeRows("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = episodes.provider_id)")
}
