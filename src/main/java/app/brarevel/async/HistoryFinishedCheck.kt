package app.brarevel.async

import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.util.ContentKeys as StalkerUtils
import app.commands.VodRepository

/**
 * Case 20 of the R8-merged MultiCaseFunction, moved unchanged (the left-out StalkerUtils' cases stand in ContentKeys;
 * the enum's episode constant is SERIES_EPISODE): whether a history entry is finished, a movie or an episode once
 * nearly fully watched.
 */
class HistoryFinishedCheck(val captured: VodRepository) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val history = obj as PlaybackHistory
        val vodRepository = captured as VodRepository

        // Only movies and episodes count as finished once nearly fully watched; series and
        // live entries never do.
        return when (history.contentType) {
            app.brarevel.domain.model.ContentType.MOVIE -> StalkerUtils.isNearlyFullProgress(
                resumePositionMs = history.resumePositionMs,
                totalDurationMs = history.totalDurationMs
            )

            app.brarevel.domain.model.ContentType.SERIES -> false

            app.brarevel.domain.model.ContentType.SERIES_EPISODE -> StalkerUtils.isNearlyFullProgress(
                resumePositionMs = history.resumePositionMs,
                totalDurationMs = history.totalDurationMs
            )

            app.brarevel.domain.model.ContentType.LIVE -> false
        }
    }
}
