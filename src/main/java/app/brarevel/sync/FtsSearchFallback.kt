/*
 * Handles a failure from the unified full-text search. SQLite errors are logged twice, once with
 * the exception and once with the time elapsed since startTimeMs. The collector then receives
 * UseSectionSearch, so the caller switches to section search. Any other failure is rethrown
 * unchanged.
 */
package app.brarevel.sync

import android.database.sqlite.SQLiteException
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class FtsSearchFallback(
    private val providerId: Long,
    private val startTimeMs: Long,
    private val searchRepository: SearchRepository,
    private val searchScope: String,
    private val query: String,
) {
    suspend operator fun invoke(collector: FlowCollector<UseSectionSearch>, failure: Throwable) {
        if (failure !is SQLiteException) throw failure
        // Only the query length is logged, never the query text itself.
        Log.w(
            "SearchRepository",
            "Unified FTS search failed; using section search." +
                " provider=" + providerId +
                " scope=" + searchScope +
                " queryLength=" + query.length,
            failure,
        )
        Log.w(
            "SearchRepository",
            "Search fallback activated after " +
                searchRepository.elapsedMillisSince(startTimeMs) +
                "ms: provider=" + providerId +
                " scope=" + searchScope +
                " queryLength=" + query.length,
        )
        collector.emit(UseSectionSearch)
    }
}
