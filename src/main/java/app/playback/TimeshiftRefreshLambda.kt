package app.playback

import app.brarevel.util2.PlaybackPositionSaver

/**
 * Saves the playback position.
 */
internal suspend fun PlayerViewModel.runTimeshiftStart() {
    // Only the position is saved here; the history is not synced.
    PlaybackPositionSaver.savePlaybackPosition(this)
}
