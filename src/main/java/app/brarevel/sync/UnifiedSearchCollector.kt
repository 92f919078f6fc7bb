package app.brarevel.sync

import android.util.Log
import app.brarevel.data.local.entity.SearchResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards unified FTS search results downstream as [FtsResult]. Searches
 * taking 250 ms or longer are logged with hit counts and the query length
 * only, never the query text itself.
 */
internal class UnifiedSearchCollector(
    private val downstream: FlowCollector<FtsResult>,
    private val metrics: SearchRepository,
    private val providerId: Long,
    private val query: String,
    private val scope: String,
    private val startTime: Long
) : FlowCollector<List<SearchResultEntity>> {
    override suspend fun emit(value: List<SearchResultEntity>) {
        val queryLength = query.length
        val elapsedMs = metrics.elapsedMillisSince(startTime)
        // A search taking exactly 250 ms is logged too. The log gives query length but never the
        // query text.
        if (elapsedMs >= 250L) {
            val hits = value.size
            // Each kind is counted on its own over the same list, so the three counts need not add
            // up to hits.
            val liveHits = metrics.countHits("LIVE", value)
            val movieHits = metrics.countHits("MOVIE", value)
            val seriesHits = metrics.countHits("SERIES", value)
            Log.w(
                "SearchRepository",
                "Slow unified FTS search (${elapsedMs}ms): provider=$providerId scope=$scope " +
                    "queryLength=$queryLength hits=$hits liveHits=$liveHits " +
                    "movieHits=$movieHits seriesHits=$seriesHits"
            )
        }
        // Results are forwarded whether or not the search was slow. Logging only adds a side
        // effect.
        downstream.emit(FtsResult(value))
    }
}
