package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesBrowseEntity
import kotlin.coroutines.Continuation

/**
 * LibrarySeriesLoader's combine step (case 12), and SeriesSyncCoroutine's ([SeriesListTransform], case 7): a series
 * category's rows less those the parental level hides; LibraryRefreshCoroutine's (case 6), LibraryHistoryBrowseRefresh's
 * and LibraryEpisodeBrowseRefresh's (BrowseRowsTransform, cases 2 and 4): the rows as they are, listed again on each sync revision.
 */
class BrowseRequestBuilder(
    private val arity: Int,
    private val case: Int,
    private val completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(rows: Any?, level: Any?): Any? {
        if (case == 6 || case == 2 || case == 4) return rows
        return ProtectedItemFilter.filterSeries(rows as List<SeriesBrowseEntity>, level as Int)
    }
}
