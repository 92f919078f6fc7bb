package app.download

import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.sync.PlaybackKey

/**
 * A playback history entry's key (content, type and provider), moved unchanged out of the merged PlayerUiUtils bundle
 * (its library cases stay there); `sync/PlaybackHistoryKeys.historyToKey`, the name the first commit's sync/ContentLoader
 * calls it by, runs it.
 */
object PlaybackKeys {
    @JvmStatic
    fun toPlaybackKey(history: PlaybackHistory): PlaybackKey {
        return PlaybackKey(history.contentId, history.contentType, history.providerId)
    }
}
