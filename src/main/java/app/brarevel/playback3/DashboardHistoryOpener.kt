package app.brarevel.playback3

import androidx.compose.runtime.MutableState
import app.brarevel.dashboard.DashboardUiState
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

/**
 * A continue-watching entry of the dashboard opened: a series or an episode whose series is among the dashboard's
 * [DashboardUiState.seriesList] (one of its variants, or itself, named by the entry) goes to [captureA], the series'
 * page; any other entry to [captureB], its resume. [captureC] holds the dashboard's state. Case 16 of the R8-merged
 * [ActionDispatchLambda], moved out unchanged.
 */
@Suppress("UNCHECKED_CAST")
class DashboardHistoryOpener(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val history = p1 as PlaybackHistory
        val id = history.seriesId ?: history.contentId
        var series: Series? = null
        if (history.contentType == ContentType.SERIES || history.contentType == ContentType.SERIES_EPISODE) {
            series = ((captureC as MutableState<*>).value as DashboardUiState).seriesList
                .firstOrNull { candidate ->
                    val variantIds = candidate.variants
                        .map { variant -> variant.rawSeriesId }
                        .ifEmpty { listOf(candidate.selectedVariantId ?: candidate.id) }
                    id in variantIds
                }
        }
        if (series != null) {
            (captureA as (Series) -> Unit).invoke(series)
        } else {
            (captureB as (PlaybackHistory) -> Unit).invoke(history)
        }
        return Unit
    }
}
