package app.brarevel.sync

import android.util.Log
import app.brarevel.search.ListTriple
import browse.ContentTypeItem
import browse.RequestFactory
import repository.MovieRepository
import repository.SeriesRepository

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

    /** Records an emission of the live/movie/series section search. */
    fun reportLegacyResults(profileId: Long, startedAt: Long, query: String, origin: String, results: ListTriple) {
        logSearch("legacy-fallback", profileId, query.length, origin, startedAt, results)
    }

    /** Records an emission of the full-text search. */
    fun reportFtsResults(profileId: Long, startedAt: Long, query: String, origin: String, results: ListTriple) {
        logSearch("unified-fts", profileId, query.length, origin, startedAt, results)
    }

    companion object {
        private const val TAG = "SearchRepository"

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
