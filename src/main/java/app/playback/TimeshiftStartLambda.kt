package app.playback

import app.brarevel.util2.PlaybackPositionSaver as AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the playback position, then syncs the playback history.
 */
internal suspend fun PlayerViewModel.runPlaybackSync() {
    // The position is saved before the sync, so the sync can include it.
    AppUtils.savePlaybackPosition(this)
    playbackHistoryRepository.syncChannels()
}

/** [runPlaybackSync] as the coroutine the multiview button (tasks/MultiViewButtonAction) launches. */
internal class TimeshiftStartLambda(private val player: PlayerViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = player.runPlaybackSync()
}
