package android.support.v4.media.session

import app.brarevel.data.local.entity.SearchResultEntity
import app.brarevel.sync.ContentLoader
import app.brarevel.sync.FtsSearchFallback
import app.brarevel.sync.SearchRepository
import app.brarevel.sync.SourceMarker
import app.brarevel.sync.TitledFlowCollector
import app.brarevel.sync.UnifiedSearchFlow
import app.brarevel.sync2.SyncManagerAdapter
import app.commands.CatalogSnapshot
import app.commands.SearchFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import search.FtsQueryBuilder
import java.util.logging.Logger

/**
 * The search use case of the search screen (the Hilt component builds it under this compiled
 * name): one provider's live channels, movies and series that match a query. It runs the
 * unified full-text search of [n] and falls back on the section search when the full-text
 * query fails; each emission is one [CatalogSnapshot].
 */
class n_2(
    val n: SearchRepository,
    val syncManagerAdapter: SyncManagerAdapter,
) {
    /** The use case's logger, under the name the first commit's sync/ContentLoader (cases 2 and 4) reads. */
    val p: Logger = Logger.getLogger("SearchUseCase")

    /**
     * The results for [query] on [providerId] in the content types [filter] selects, following
     * the catalogue as it changes. A query without a word gives one empty snapshot; a failed
     * search gives a snapshot with hasError set.
     */
    fun search(providerId: Long, query: String, filter: SearchFilter): Flow<CatalogSnapshot> {
        val includeLive = filter == SearchFilter.ALL || filter == SearchFilter.LIVE
        val includeMovies = filter == SearchFilter.ALL || filter == SearchFilter.MOVIES
        val includeSeries = filter == SearchFilter.ALL || filter == SearchFilter.SERIES
        val trimmed = query.trim()
        val match = FtsQueryBuilder.build(trimmed) ?: return flowOf(CatalogSnapshot())
        val startedAt = System.nanoTime()
        // Label such as "LIVE+MOVIE+SERIES" for the search logs.
        val scope = buildList {
            if (includeLive) add("LIVE")
            if (includeMovies) add("MOVIE")
            if (includeSeries) add("SERIES")
        }.joinToString("+")
        // Escape LIKE wildcards and the escape character, then match as a prefix: "a_b" gives "a\_b%".
        val namePrefix = trimmed.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
        @Suppress("UNCHECKED_CAST")
        val hits = n.searchDao.createRequest(match, providerId, trimmed, namePrefix) as Flow<List<SearchResultEntity>>
        @Suppress("UNCHECKED_CAST")
        val sources = (TitledFlowCollector(hits, n, providerId, trimmed, scope, startedAt) as Flow<SourceMarker>)
            .catch { failure -> FtsSearchFallback(providerId, startedAt, n, scope, trimmed)(this, failure) }
        return UnifiedSearchFlow(n)
            .search(sources, providerId, trimmed, includeLive, includeMovies, includeSeries, scope, startedAt)
            .map { results -> CatalogSnapshot(results.channels, results.movies, results.series) to false }
            // A failure (not a cancellation) is logged and ends the search with an empty payload marked failed:
            // the first commit's sync/ContentLoader case 4.
            .catch { failure -> ContentLoader(4, this@n_2)(this, failure) }
            .map { (snapshot, failed) -> if (failed) snapshot.copy(hasError = true) else snapshot }
    }
}
