package app.brarevel.sync

import app.brarevel.domain.model.PlaybackHistory

/**
 * The key of a playback history entry (content, type and provider), under the name the first
 * commit's sync/ContentLoader (case 0) calls it by, `PlayerUiUtils.historyToKey`; its body is the
 * first commit's `app/download/PlayerUiUtils.toPlaybackKey` (that file is out of the build).
 */
object PlaybackHistoryKeys {
    fun historyToKey(history: PlaybackHistory): PlaybackKey =
        PlaybackKey(history.contentId, history.contentType, history.providerId)
}
