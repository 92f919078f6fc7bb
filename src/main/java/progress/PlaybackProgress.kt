package progress

import app.brarevel.util.ContentKeys

/**
 * How far a film or episode was watched, under the name the first commit's StreamLoadAction gives it: the 95 % mark
 * is the first commit's [ContentKeys.isNearlyFinished] (moved out of the StalkerUtils bundle).
 */
object PlaybackProgress {
    /** Watched to at least 95 % of a known duration [totalMs]. */
    fun isFinished(positionMs: Long, totalMs: Long): Boolean = ContentKeys.isNearlyFinished(positionMs, totalMs)
}
