/*
 * Feeds playback history through ChannelDetailRepository.recordPlayback and checks that the
 * content row follows it. Each test gets a fresh in-memory database from withRepository, inserts
 * the movie or episode row with raw SQL with its progress at zero, saves one or more history
 * entries, and then reads the content row back through the database's DAOs. The movie case also
 * checks that a second save of the same movie reuses its history row.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelDetailRepositoryTest {
    /**
     * The movie row (id 5, provider 1) starts with zero progress, count and time, so every nonzero
     * value read later comes from the history.
     */
    @Test
    fun aSavedMovieHistoryCarriesItsPositionCountAndTimeToTheMovieRow() = withRepository { db, repository ->
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO movies (id, stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, " +
                "watch_count, last_watched_at, is_adult, is_user_protected, added_at, sync_fingerprint, cache_state, " +
                "detail_hydrated_at, remote_stale_at) VALUES (5, 50, 'Film', 'http://example.invalid/5.mp4', 0, 0, 1, 0, 0, 0, 0, 0, 0, '', 'FULL', 0, 0)",
        )
        // Builds a history entry for movie 5 of provider 1 that differs only in position, watch
        // count and time.
        fun watched(position: Long, count: Int, at: Long) = PlaybackHistory(contentId = 5, contentType = ContentType.MOVIE, providerId = 1,
            title = "Film", streamUrl = "http://example.invalid/5.mp4", resumePositionMs = position, watchCount = count, lastWatchedAt = at)
        repository.recordPlayback(watched(30_000, 1, 500))
        // Keeps the id of the history row that the first save created, for comparison after the
        // second save.
        val row = db.playbackHistoryDao().getHistory(5, ContentType.MOVIE.name, 1)!!.id

        // A later save of the same movie updates its history row in place and the movie row follows.
        repository.recordPlayback(watched(61_000, 2, 1_000))

        // The same id after the second save shows that the row was updated rather than that a
        // second one was inserted.
        assertEquals(row, db.playbackHistoryDao().getHistory(5, ContentType.MOVIE.name, 1)!!.id)
        val movie = db.movieIdAssigner().getById(5)!!
        // The movie row carries the second save's 61 000 ms, count 2 and time 1 000, not the first
        // save's values.
        assertEquals(Triple(61_000L, 2, 1_000L), Triple(movie.watchProgress, movie.watchCount, movie.lastWatchedAt))
    }

    /** A saved episode's place reaches its episode row, which the series detail offers to resume from. */
    @Test
    fun aSavedEpisodeHistoryCarriesItsPositionAndTimeToTheEpisodeRow() = withRepository { db, repository ->
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO episodes (id, episode_id, title, episode_number, season_number, stream_url, duration_seconds, rating, series_id, " +
                "provider_id, watch_progress, last_watched_at, is_adult, is_user_protected) VALUES (8, 80, 'Pilot', 1, 1, 'http://example.invalid/8.mp4', 0, 0, 3, 1, 0, 0, 0, 0)",
        )
        // seriesId 3 matches the series_id of the episode row inserted above.
        repository.recordPlayback(PlaybackHistory(contentId = 8, contentType = ContentType.SERIES_EPISODE, providerId = 1, title = "Pilot",
            streamUrl = "http://example.invalid/8.mp4", resumePositionMs = 90_000, lastWatchedAt = 700, seriesId = 3))

        val episode = db.liveDatabaseHolder().getEpisode(8)!!
        assertEquals(90_000L to 700L, episode.watchProgress to episode.lastWatchedAt)
    }

    /**
     * Each call opens its own in-memory database and closes it in finally, even when check throws,
     * so no state carries over between tests.
     */
    private fun withRepository(check: suspend (StreamVaultDatabase, ChannelDetailRepository) -> Unit) = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            // The search-history stub stores nothing: incrementSearchCount always returns 0 and
            // insertIfAbsent always returns -1.
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            // Every DAO and the SettingsStore handed to the repository come from the same database
            // the test inserts into and reads from.
            check(db, ChannelDetailRepository(
                db.playbackHistoryDao(), ParentalControlRepository(context, db.contentSync(), history),
                db.movieIdAssigner(), db.liveDatabaseHolder(), settings.SettingsStore(db),
            ))
        } finally {
            db.close()
        }
    }
}
