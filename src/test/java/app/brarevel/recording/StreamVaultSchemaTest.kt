/*
 * Builds the full schema through StreamVaultOpenHelper on an in-memory SQLite connection and
 * checks that it validates. Movie rows are then written with plain SQL through insertMovie,
 * bypassing any DAO. Two query objects read them back as entities: a lookup by stream ids and a
 * full-text search. Tables must be created before any insert, and the connection stays open until
 * the last query has run.
 */
package app.brarevel.recording

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.MovieEntity
import browse.EntityListByIdsQuery
import browse.SearchQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamVaultSchemaTest {
    /**
     * Writes one movie row with every other column fixed: zeros, an empty fingerprint and cache
     * state SUMMARY. Only the stream id, name, URL, provider and protected flag vary.
     */
    private fun insertMovie(connection: SQLiteConnection, providerId: Long, streamId: Long, name: String, isProtected: Boolean) {
        val statement = connection.prepare(
            "INSERT INTO movies (stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, " +
                "remote_stale_at) VALUES (?, ?, ?, 0, 0, ?, 0, 0, 0, 0, ?, '', 0, 'SUMMARY', 0, 0)",
        )
        // The statement is closed in finally, so a failing bind or step still releases it.
        try {
            statement.bindLong(1, streamId)
            statement.bindText(2, name)
            statement.bindText(3, "http://example.invalid/movie/$streamId.mkv")
            statement.bindLong(4, providerId)
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            statement.bindLong(5, if (isProtected) 1L else 0L)
            statement.step()
        } finally {
            statement.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun moviesAreFoundByStreamIdsAndByFullTextSearch() {
        // Each open of ":memory:" gives a fresh private database, so no rows carry over between
        // runs.
        val connection = AndroidSQLiteDriver().open(":memory:")
        val helper = StreamVaultOpenHelper {}
        helper.createAllTables(connection)
        assertTrue(helper.onValidateSchema(connection).isValid)
        insertMovie(connection, 1L, 101L, "Blade Runner", isProtected = false)
        insertMovie(connection, 1L, 102L, "Runner Runner", isProtected = true)
        // Provider 2 reuses stream id 101, so the queries for provider 1 must keep this row out.
        insertMovie(connection, 2L, 101L, "Blade Runner", isProtected = false)

        // The rows come back untyped and are cast to MovieEntity, hence the unchecked-cast
        // suppression on the test.
        val byIds = EntityListByIdsQuery(
            "SELECT * FROM movies WHERE provider_id = ? AND stream_id IN (?,?)", 1L, listOf(101L, 102L), 1,
        ).invoke(connection) as List<MovieEntity>
        assertEquals(setOf(101L, 102L), byIds.map { it.streamId }.toSet())

        // The protected movie is left out unless protected rows are asked for.
        val found = SearchQuery(1L, "runner", 0, "runner", "runner%", 20, 0, 0).invoke(connection) as List<MovieBrowseEntity>
        // Provider 2's copy of Blade Runner is absent, so the first argument limits the search to
        // provider 1.
        assertEquals(listOf("Blade Runner" to 1L), found.map { it.name to it.providerId })
        val all = SearchQuery(1L, "runner", 1, "runner", "runner%", 20, 0, 0).invoke(connection) as List<MovieBrowseEntity>
        // With the third argument set to 1 the protected row is included, and it comes before
        // Blade Runner, so this also fixes the result order.
        assertEquals(listOf("Runner Runner", "Blade Runner"), all.map { it.name })
        connection.close()
    }
}
