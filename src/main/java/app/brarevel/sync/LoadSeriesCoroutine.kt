/*
 * Builds the Xtream API client for the provider and returns its series-info result for the
 * entity's series id.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SeriesEntity

suspend fun loadSeries(
    xtreamRepository: LibraryRepository,
    providerId: Long,
    provider: ProviderEntity,
    series: SeriesEntity
): Any {
    return xtreamRepository.xtreamApiFor(providerId, provider)
        .getSeriesInfo(series.seriesId)
}
