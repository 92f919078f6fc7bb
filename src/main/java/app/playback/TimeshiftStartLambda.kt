package app.playback

import app.brarevel.util2.PlaybackPositionSaver as AppUtils

/**
 * Saves the playback position, then syncs the playback history.
 */
internal suspend fun PlayerViewModel.runPlaybackSync() {
    // The position is saved before the sync, so the sync can include it.
    AppUtils.savePlaybackPosition(this)
    playbackHistoryRepository.syncChannels()
}
