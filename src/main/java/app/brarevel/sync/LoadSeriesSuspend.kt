/*
 * Streams sorted series of one category into outSize, sorting again on every emission from the
 * data flow or from sortSwitch.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun SeriesSyncRepository.loadSeriesSuspend(
    charType: LibraryBrowseQuery,
    visitor: Long,
    valueType: Int,
    outSize: FlowCollector<List<Series>>
) {
    // Unlike the movie variant, hydrateCategory is always called before observing, with both flags
    // true.
    hydrateCategory(charType.providerId, visitor, valueType, true, true)
    val settingsFlow = settings.sortSwitch
    val dataFlow = seriesDao.observeSeriesInCategory(charType.providerId, visitor, valueType)

    outSize.emitAll(combine(dataFlow, settingsFlow) { data, setting ->
        sortSeries(data, setting)
    })
}
