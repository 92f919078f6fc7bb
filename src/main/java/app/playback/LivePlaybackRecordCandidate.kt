package app.playback

import app.brarevel.domain.model.PlaybackHistory

/**
 * Pairs a playback key with the history row that may be recorded for it.
 */
data class LivePlaybackRecordCandidate(
    val playbackKey: M7.k_2,
    val history: PlaybackHistory,
)
