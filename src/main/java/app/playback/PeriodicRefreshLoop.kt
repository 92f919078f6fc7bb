/*
 * Saves the playback position every five seconds, after an initial five-second wait, but only
 * while the owner is a live stream and the engine reports playing. The loop has no exit of its own
 * and ends only when its coroutine is cancelled during a delay.
 */
package app.playback

import app.brarevel.util2.PlaybackPositionSaver
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PeriodicRefreshLoop(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(5000L)
        while (true) {
            if (owner.isLiveStream) {
                val engine = owner.engine()
                val isPlaying = (engine as Media3PlayerEngine).isPlaying.value
                if (isPlaying) {
                    PlaybackPositionSaver.savePlaybackPosition(owner)
                }
            }
            delay(5000L)
        }
    }
}
