package app.brarevel.sync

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

    companion object {
        /**
         * One section of results: the [fresh] items first, then those of [captured] whose [key] is
         * not among them yet.
         */
        @JvmStatic
        fun mergeSection(repository: SearchRepository, fresh: List<*>, captured: List<*>, key: (Any) -> Any): List<Any> {
            val seen = HashSet<Any>()
            val merged = ArrayList<Any>(fresh.size + captured.size)
            for (item in fresh + captured) {
                if (item != null && seen.add(key(item))) merged.add(item)
            }
            return merged
        }
    }
}
