/*
 * Implements LiveDatabaseHolder's episode operations on a RoomDatabase. Reads and most deletes run
 * through performSuspending with DatabaseQueryAction selectors. Inserts and orphan cleanup go
 * through insertRow and writeRows with inline SQL. The base class's store deletes a series'
 * episodes before calling insertAll here.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.EpisodeEntity

/** LiveDatabaseHolder on StreamVaultDatabase. */
@Suppress("UNCHECKED_CAST")
class LibraryCollection(
    val database: RoomDatabase,
) : LiveDatabaseHolder() {
    /**
     * Exposes the same database instance the class was built with.
     */
    override val db: RoomDatabase get() = database

    /**
     * Read-only, no transaction; selector 13 with the series id, result cast to a list.
     */
    override suspend fun getEpisodes(seriesId: Long): List<EpisodeEntity> =
        performSuspending(database, true, false, DatabaseQueryAction(seriesId, 13)) as List<EpisodeEntity>

    /**
     * Selector 14 with the episode id, cast to a nullable entity.
     */
    override suspend fun getEpisode(id: Long): EpisodeEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(id, 14)) as EpisodeEntity?

    override suspend fun deleteBySeries(seriesId: Long) {
        // Runs selector 11 for the series id inside a write transaction.
        performSuspending(database, false, true, DatabaseQueryAction(seriesId, 11))
    }

    override suspend fun restoreWatchProgress(providerId: Long) {
        // Selector 10 with the provider id in a write transaction.
        performSuspending(database, false, true, DatabaseQueryAction(providerId, 10))
    }

    override suspend fun insertAll(episodes: List<EpisodeEntity>) {
        // Each episode is its own insertRow call; no transaction around the loop is opened here.
        for (episode in episodes) {
            // An id of 0 is bound as NULL so the database assigns a new id; any other id is
            // inserted as given.
            database.insertRow(
                "INSERT INTO episodes (`id`, `episode_id`, `title`, `episode_number`, `season_number`, `stream_url`, `container_extension`, `cover_url`, `plot`, `duration`, " +
                    "`duration_seconds`, `rating`, `release_date`, `series_id`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                episode.id.takeIf { it != 0L }, episode.episodeId, episode.title, episode.episodeNumber, episode.seasonNumber, episode.streamUrl, episode.containerExtension,
                episode.coverUrl, episode.plot, episode.duration, episode.durationSeconds, episode.rating, episode.releaseDate, episode.seriesId, episode.providerId,
                episode.watchProgress, episode.lastWatchedAt, episode.isAdult, episode.isUserProtected,
            )
        }
    }

    /**
     * Deletes episodes whose provider_id has no providers row and returns the Int that writeRows
     * reports.
     */
    override suspend fun deleteOrphanEpisodes(): Int =
        database.writeRows("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = episodes.provider_id)")
}
