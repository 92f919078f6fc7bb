package app.brarevel.playback3

import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

/**
 * A history item opening its series: the series among [captureA] one of whose variants (or itself) the entry names
 * goes to [captureB], else the entry's id to [captureC]. Case 26 of the R8-merged [ActionDispatchLambda], moved out
 * unchanged; no built history list opens its items through it.
 */
@Suppress("UNCHECKED_CAST")
class HistorySeriesOpener(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val history = p1 as PlaybackHistory
        val historyId = history.seriesId ?: history.contentId
        val series = (captureA as List<Series>).firstOrNull { candidate ->
            val variantIds = candidate.variants
                .map { variant -> variant.rawSeriesId }
                .ifEmpty { listOf(candidate.selectedVariantId ?: candidate.id) }
            historyId in variantIds
        }
        if (series != null) {
            (captureB as (Series) -> Unit).invoke(series)
        } else {
            (captureC as (Long) -> Unit).invoke(historyId)
        }
        return Unit
    }
}
