package app.brarevel.multiview

import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.first

/**
 * Aplica `playing` ao player e, quando ativo, o intervalo obtido de [MultiViewViewModel.awaitThrottle].
 */
internal class ThrottledUpdate(private val owner: MultiViewViewModel, private val sink: PlayerEvents, private val delay: kotlin.Long) {

    suspend fun run() {
        // Reads only the current value once, so later changes to playing are not applied by this
        // run.
        val playing = owner.settings.playing.first()
        (sink as Media3PlayerEngine).setPlaying(playing)
        // Sem reprodução o intervalo é 0; senão vem do view model.
        sink.setDelay(if (playing) owner.awaitThrottle(delay) else 0)
    }
}
