package app.playback

import app.brarevel.util2.PlaybackPositionSaver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the playback position.
 */
internal suspend fun PlayerViewModel.runTimeshiftStart() {
    // Only the position is saved here; the history is not synced.
    PlaybackPositionSaver.savePlaybackPosition(this)
}

/** [runTimeshiftStart] as the coroutine the player's reset (util2/PlaybackResets) launches. */
internal class TimeshiftRefreshLambda(private val player: PlayerViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = player.runTimeshiftStart()
}
