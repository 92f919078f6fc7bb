/*
 * Maps a flow of search-source markers to a flow of result triples, and flatMapLatest cancels the
 * running search whenever a newer marker arrives. The legacy marker runs the repository's per-type
 * searches. Any other marker is cast to FtsResult, and its hits are split by ftsSearch.
 */
package app.brarevel.sync

import app.brarevel.search.ListTriple as UnifiedSearchResults
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * Cross-provider search: for each search source, either the legacy live/movie/series searches
 * or the full-text hits split by content type, combined into one result flow.
 */
internal class UnifiedSearchFlow(private val repository: SearchRepository) {

    /**
     * Each result set is reported before it is emitted downstream, because onEach runs its action
     * first.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun search(
        sources: Flow<SourceMarker>,
        profileId: Long,
        query: String,
        includeLive: Boolean,
        includeMovies: Boolean,
        includeSeries: Boolean,
        origin: String,
        startedAt: Long,
    ) = sources.flatMapLatest { source ->
        when (source) {
            // The marker is matched by equality, so every other marker reaches the cast in the
            // else branch.
            UseSectionSearch ->
                repository.legacySearch(query, profileId, includeLive, includeMovies, includeSeries)
                    .onEach { results -> repository.reportLegacyResults(profileId, startedAt, query, origin, results) }
            else ->
                if ((source as FtsResult).hits.isEmpty()) {
                    // With no hits, only the query length is logged, and one empty triple is
                    // emitted without calling ftsSearch.
                    repository.logSearch("unified-fts-empty", profileId, query.length, origin, startedAt, UnifiedSearchResults())
                    flowOf(UnifiedSearchResults())
                } else {
                    repository.ftsSearch(source.hits, includeLive, includeMovies, includeSeries)
                        .onEach { results -> repository.reportFtsResults(profileId, startedAt, query, origin, results) }
                }
        }
    }
}
