/*
 * Pairs a playback history entry with an untyped key pair.
 */
package app.playback

import app.brarevel.domain.model.PlaybackHistory

data class LivePlaybackRecordCandidate(
    val playbackKey: Pair<*, *>,
    val history: PlaybackHistory,
)
