package browse

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A series' stored episodes come back as episode rows, by season and then by episode number. */
@RunWith(RobolectricTestRunner::class)
class EpisodeQueryTest {
    @Test
    fun episodesOfASeriesAreOrderedBySeasonThenEpisode() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java)
            .allowMainThreadQueries().build()
        listOf(Triple(1, 2, 103), Triple(2, 1, 104), Triple(1, 1, 102)).forEach { (season, episode, id) ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO episodes (id, episode_id, title, episode_number, season_number, stream_url, duration_seconds, rating, " +
                    "series_id, provider_id, watch_progress, last_watched_at, is_adult, is_user_protected) " +
                    "VALUES ($id, $id, 'E$season-$episode', $episode, $season, 'http://example.invalid/$id.mp4', 0, 0, 7, 1, 0, 0, 0, 0)"
            )
        }
        // Reading a field of each row casts it to the DAO's declared row type.
        assertEquals(listOf(102L, 103L, 104L), db.liveDatabaseHolder().getEpisodes(7).map { it.id })
        db.close()
    }
}
