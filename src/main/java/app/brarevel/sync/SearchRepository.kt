package app.brarevel.sync

import android.util.Log
import app.brarevel.data.local.entity.SearchResultEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.search.ListTriple
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import browse.ContentTypeItem
import browse.FtsSearchFlow
import browse.ModeLambda
import browse.RequestFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.brarevel.data.local.entity.ChannelBrowseEntity
import repository.MovieRepository
import repository.SeriesRepository
import search.FtsQueryBuilder

/**
 * Search over one provider's live channels, movies and series: the full-text search DAO
 * ([searchDao], a browse.FtsSearchFlow on the database) and the catalogue repositories that the
 * section search falls back on. Timings are measured from System.nanoTime().
 */
class SearchRepository(
    val searchDao: RequestFactory,
    val channelRepository: ChannelListRepository,
    val movieRepository: MovieRepository,
    val seriesRepository: SeriesRepository,
) {
    /** Milliseconds since [startNanos], a System.nanoTime() reading. */
    fun elapsedMillisSince(startNanos: Long): Long = (System.nanoTime() - startNanos) / 1_000_000L

    /** How many of [hits] are of content [type] ("LIVE", "MOVIE" or "SERIES"). */
    fun countHits(type: String, hits: List<Any>): Int = hits.count { it is ContentTypeItem && it.type == type }

    /**
     * Records one search outcome under [label]: the profile, the query's length (never its text),
     * where it came from, how long it took since [startedAt] and how many items each section holds.
     */
    fun logSearch(label: String, profileId: Long, queryLength: Int, origin: String, startedAt: Long, results: ListTriple) {
        Log.d(
            TAG,
            "$label profile=$profileId queryLength=$queryLength origin=$origin " +
                "elapsedMs=${elapsedMillisSince(startedAt)} live=${results.channels.size} " +
                "movies=${results.movies.size} series=${results.series.size}",
        )
    }

    /**
     * The section search, used when the unified full-text search failed: the channels whose name
     * holds [query] (a LIKE match), and the movies and series through their own searches; a section
     * not included stays empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun legacySearch(query: String, profileId: Long, includeLive: Boolean, includeMovies: Boolean, includeSeries: Boolean): Flow<ListTriple> {
        val pattern = LibraryBrowseRepository.toLikePattern(query)
        // The channels best matching the query come first (TaskFlow's kind 0).
        @Suppress("UNCHECKED_CAST")
        val channels: Flow<List<Channel>> = if (includeLive) {
            TaskFlowCases(0, (ChannelSearchSupplier(channelRepository, profileId, query, SECTION_LIMIT).invoke() as Flow<List<ChannelBrowseEntity>>).map { rows -> rows.map { ChannelListRepository.buildChannel(it, null) } }, query)
                as Flow<List<Channel>>
        } else {
            flowOf(emptyList())
        }
        val movies: Flow<List<Movie>> = if (includeMovies) movieRepository.searchMovies(query, profileId) else flowOf(emptyList())
        val match = FtsQueryBuilder.build(query)
        val series: Flow<List<Series>> = if (includeSeries && match != null) {
            val ftsSeries = createFlow((searchDao as FtsSearchFlow).db, false, arrayOf("series", "series_fts")) { connection: SQLiteConnection ->
                ModeLambda(query, pattern.drop(1), profileId, match, 1).invoke(connection)
            }.flatMapLatest { hits -> ftsSearch(hits, false, false, true).map { it.series } }
            // A full-text search the database fails on gives way to the name search.
            flow {
                SeriesSearchWithFallback(ftsSeries, query) {
                    // The names found come best match first, as the movies' (TagFlowSource's series name kind).
                    TagFlowSource(SeriesLikeSearch(seriesRepository as LibraryRepository, profileId, query)()
                        .map { rows -> ProtectedItemFilter.filterSeries(rows, 3) }, query, 3) as Flow<List<Series>>
                }(this)
            }
        } else {
            flowOf(emptyList())
        }
        // The sections as one result, each cut to 120 (the first commit's CategoryMergeCoroutine mode 1).
        @Suppress("UNCHECKED_CAST")
        return combine(channels, movies, series, CategoryMergeCases(4, 1, null) as suspend (List<Channel>, List<Movie>, List<Series>) -> ListTriple)
    }

    /**
     * The channels, movies and series behind the full-text [hits], in the hits' order (best
     * ranked first); a section not included stays empty (the hits pass through the first commit's ContentTypeFilter).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun ftsSearch(hits: List<SearchResultEntity>, includeLive: Boolean, includeMovies: Boolean, includeSeries: Boolean): Flow<ListTriple> =
        flow<List<ContentTypeItem>> { ContentTypeFilter(this, includeLive, includeMovies, includeSeries).emit(hits) }.flatMapLatest { included ->
        fun ids(type: String): List<Long> = included.filter { it.type == type }.map { (it as SearchResultEntity).id }
        val channelIds = ids("LIVE")
        val movieIds = ids("MOVIE")
        val seriesIds = ids("SERIES")
        val channels: Flow<List<Channel>> = flow { emit(channelIds.mapNotNull { channelRepository.getChannel(it) }) }
        val movies: Flow<List<Movie>> = if (movieIds.isEmpty()) {
            flowOf(emptyList())
        } else {
            movieRepository.observeMoviesByIds(movieIds).map { list -> list.sortedBy { movieIds.indexOf(it.id) } }
        }
        val series: Flow<List<Series>> = if (seriesIds.isEmpty()) {
            flowOf(emptyList())
        } else {
            seriesRepository.observeSeriesByIds(seriesIds).map { list -> list.sortedBy { seriesIds.indexOf(it.id) } }
        }
        combine(channels, movies, series) { c, m, s -> ListTriple(c, m, s) }
    }

    /** Records an emission of the live/movie/series section search (the first commit's LegacyFallbackCoroutine). */
    fun reportLegacyResults(profileId: Long, startedAt: Long, query: String, origin: String, results: ListTriple) {
        LegacyFallbackCoroutine(profileId, startedAt, this, null, query, origin).invoke(results, null)
    }

    /** Records an emission of the full-text search (the first commit's UnifiedFtsCoroutine). */
    fun reportFtsResults(profileId: Long, startedAt: Long, query: String, origin: String, results: ListTriple) {
        UnifiedFtsCoroutine(profileId, startedAt, this, null, query, origin).invoke(results, null)
    }

    companion object {
        private const val TAG = "SearchRepository"

        /** The most channels the section search returns. */
        private const val SECTION_LIMIT = 200

        /** [logSearch] on [repository], for the recorded coroutine bodies. */
        @JvmStatic
        fun persistResult(repository: SearchRepository, label: String, profileId: Long, queryLength: Int, origin: String, startedAt: Long, results: ListTriple) {
            repository.logSearch(label, profileId, queryLength, origin, startedAt, results)
        }

        /**
         * One section of results: the [fresh] items first, then those of [captured] whose [key] is
         * not among them yet.
         */
        @JvmStatic
        fun <T : Any> mergeSection(repository: SearchRepository, fresh: List<T?>, captured: List<T?>, key: (T) -> Any): List<T> {
            val seen = HashSet<Any>()
            val merged = ArrayList<T>(fresh.size + captured.size)
            for (item in fresh + captured) {
                if (item != null && seen.add(key(item))) merged.add(item)
            }
            return merged
        }
    }
}
