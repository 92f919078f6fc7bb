/*
 * Saves the source through saveResumePosition under the series' logical group, then refreshes the
 * episodes of the series' provider from that source.
 */
package app.brarevel.series

import app.brarevel.domain.model.Series

class SeriesEpisodesRefresh(
    private val series: Series,
    private val repository: SeriesDetailViewModel,
    private val sourceId: Long,
) {
    suspend fun refresh() {
        // A blank logical group ID skips the save but not the refresh.
        series.logicalGroupId.takeIf { it.isNotBlank() }?.let { logicalGroupId ->
            repository.settingsRepository.saveResumePosition(
                series.providerId,
                logicalGroupId,
                sourceId,
            )
        }
        repository.refreshSeriesEpisodes(series.providerId, sourceId)
    }
}
