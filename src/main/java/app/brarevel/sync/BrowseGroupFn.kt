/*
 * Decides whether a playback history entry still counts as in progress. It is meant for filtering
 * PlaybackHistoryLiteEntity items, and it hands the completion test to the repository whenever
 * both position and duration are known.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity

/**
 * Every kind value runs the same check, so kind only selects which identical branch runs. The
 * argument must be a PlaybackHistoryLiteEntity, or the cast throws.
 */
class BrowseGroupFn(val repository: LibraryBrowseRepository, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val item = p1 as PlaybackHistoryLiteEntity
                if (item.resumePositionMs > 0 && item.totalDurationMs > 0) {
                    val position = item.resumePositionMs
                    val duration = item.totalDurationMs
                    repository.isNearlyComplete(position, duration).not()
                } else {
                    // With an unknown duration, any positive resume position counts as in
                    // progress: position 5000 with duration 0 gives true, while position 0 gives
                    // false.
                    item.resumePositionMs > 0
                }
            }

            1 -> {
                val item = p1 as PlaybackHistoryLiteEntity
                if (item.resumePositionMs > 0 && item.totalDurationMs > 0) {
                    val position = item.resumePositionMs
                    val duration = item.totalDurationMs
                    repository.isNearlyComplete(position, duration).not()
                } else {
                    item.resumePositionMs > 0
                }
            }

            else -> {
                val item = p1 as PlaybackHistoryLiteEntity
                if (item.resumePositionMs > 0 && item.totalDurationMs > 0) {
                    val position = item.resumePositionMs
                    val duration = item.totalDurationMs
                    repository.isNearlyComplete(position, duration).not()
                } else {
                    item.resumePositionMs > 0
                }
            }
        }
    }
}
