package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/**
 * RequestFactory on StreamVaultDatabase: the combined full-text search of one provider's channels,
 * movies and series, re-run whenever one of them changes; user-protected rows come too (ModeLambda).
 */
class FtsSearchFlow(
    val db: RoomDatabase,
) : RequestFactory() {
    /** [first] is the MATCH query, [number] the provider, [second] the exact name and [third] the escaped name prefix pattern. */
    override fun createRequest(first: String, number: Long, second: String, third: String): Flow<List<Any>> =
        createFlow(db, false, arrayOf("channels", "channels_fts", "movies", "movies_fts", "series", "series_fts")) { connection: SQLiteConnection ->
            val args = listOf(second, third, number, first)
            queryRows(
                connection,
                ModeLambda.searchSelect("LIVE", "channels", "logo_url") + " UNION ALL " +
                    ModeLambda.searchSelect("MOVIE", "movies", "poster_url") + " UNION ALL " +
                    ModeLambda.searchSelect("SERIES", "series", "poster_url") + " ORDER BY sort_key ASC, name ASC",
                args + args + args,
                ModeLambda::readSearchResult,
            )
        }
}
