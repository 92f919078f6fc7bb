/*
 * Emits the full-text search results. If that flow throws an SQLiteException, it logs only the
 * query length and switches to the fallback search flow.
 */
package app.brarevel.sync

import android.database.sqlite.SQLiteException
import android.util.Log
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SeriesSearchWithFallback(
    private val ftsSearch: Flow<List<Series>>,
    private val query: String,
    private val fallbackSearch: () -> Flow<List<Series>>,
) {
    suspend operator fun invoke(
        emit: FlowCollector<List<Series>>,
    ) {
        try {
            // Lists already emitted stay emitted, so a collector may see full-text results
            // followed by fallback results.
            ftsSearch.collect { emit.emit(it) }
        } catch (e: SQLiteException) {
            Log.w(
                "SeriesRepository",
                "FTS series search failed for queryLength=${query.length}; using LIKE-only search",
                e,
            )
            // The fallback flow is built only after a failure.
            emit.emitAll(fallbackSearch())
        }
    }
}
