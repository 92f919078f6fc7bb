package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesBrowseEntity
import kotlin.coroutines.Continuation

/** SeriesSyncCoroutine's combine step (case 7): a series category's rows less those the parental level hides. */
class SeriesListTransform(
    private val arity: Int,
    private val case: Int,
    private val completion: Continuation<*>?,
) : suspend (List<SeriesBrowseEntity>, Int) -> List<SeriesBrowseEntity> {
    override suspend fun invoke(rows: List<SeriesBrowseEntity>, level: Int): List<SeriesBrowseEntity> {
        return ProtectedItemFilter.filterSeries(rows, level)
    }
}
