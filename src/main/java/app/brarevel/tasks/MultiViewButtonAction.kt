package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.recording.releasePlayer
import app.playback.PlayerViewModel
import app.playback.TimeshiftStartLambda
import kotlinx.coroutines.launch

/**
 * The player's multiview button: case 16 of the R8-merged [ActionRunner], moved out unchanged
 * (the live translation is let go through releasePlayer, the R8 bundle's `RecordingUtils`).
 */
class MultiViewButtonAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
                (third as MutableState<Boolean>).value = false
                val player = second as PlayerViewModel
                // Live content has no timeshift, so the timeshift start is launched only for other
                // content types.
                if (player.contentType != ContentType.LIVE) {
                    player.viewModelScope.launch(block = TimeshiftStartLambda(player, null))
                }
                (player.currentEngine() as Media3PlayerEngine).pause()
                player.releasePlayer(true)
                val engine: PlayerEvents = player.currentEngine()
                // Subscribers are told about the engine after it has paused.
                player.engineUpdates.publish(engine)
                val opener = first as ((String) -> Any?)?
                opener?.invoke("multi_view")
                Unit
    }
}
