package app.browse

import app.brarevel.data.local.entity.SeriesEntity

/**
 * The store of the library's series rows that the first commit's MultiCaseContinuation (case 1, now
 * sync/MultiCaseContinuationCases) writes a series into; written, as a class found nowhere, with only
 * the member it calls. The sync's series store (SyncManager.liveDatabase) is one.
 */
interface CollectionLibrary {
    suspend fun insertSeries(series: List<SeriesEntity>)
}
