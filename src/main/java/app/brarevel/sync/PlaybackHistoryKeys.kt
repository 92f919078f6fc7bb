package app.brarevel.sync

import app.brarevel.domain.model.PlaybackHistory
import app.download.PlaybackKeys

/**
 * The key of a playback history entry (content, type and provider), under the name the first
 * commit's sync/ContentLoader (case 0) calls it by, `PlayerUiUtils.historyToKey`: the first commit's
 * `PlayerUiUtils.toPlaybackKey`, moved to `app/download/PlaybackKeys`.
 */
object PlaybackHistoryKeys {
    fun historyToKey(history: PlaybackHistory): PlaybackKey = PlaybackKeys.toPlaybackKey(history)
}
