/*
 * Forwards every list from the primary search flow, switching to the LIKE search from likeSearch
 * when SQLite throws.
 */
package app.brarevel.sync

import android.database.sqlite.SQLiteException
import android.util.Log
import app.brarevel.data.local.entity.MovieBrowseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun searchMovies(
    collector: FlowCollector<List<MovieBrowseEntity>>,
    request: Flow<List<MovieBrowseEntity>>,
    query: String,
    likeSearch: () -> Flow<List<MovieBrowseEntity>>
) {
    try {
        collector.emitAll(request)
    } catch (exception: SQLiteException) {
        Log.w("MovieRepository", "FTS movie search failed for queryLength=${query.length}; using LIKE-only search", exception)
        collector.emitAll(likeSearch())
    }
}
