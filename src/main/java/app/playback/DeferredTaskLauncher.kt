/*
 * Collects the settings' deferred task flow into an insert block bound to the owner; the call
 * suspends while collection runs.
 */
package app.playback

import app.brarevel.settings.StepSwitchFlow
import kotlinx.coroutines.CoroutineScope

internal class DeferredTaskLauncher(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow: StepSwitchFlow = owner.settings.deferredTaskFlow
        flow.collect(InsertRecordBlock(owner, 4))
        return kotlin.Unit
    }
}
