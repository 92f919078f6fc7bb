/*
 * Forwards each value of the settings' event flow to a player state handler built for the owner,
 * suspending while collection runs.
 */
package app.playback

import app.brarevel.settings.StepSwitchFlow
import kotlinx.coroutines.CoroutineScope

internal class EventDispatcher(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow: StepSwitchFlow = owner.settings.eventFlow
        flow.collect(PlayerStateHandler(owner, 7))
        return kotlin.Unit
    }
}
