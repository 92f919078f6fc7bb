/*
 * Collects the settings' retry flow into an insert block bound to the owner; the call suspends
 * while collection runs.
 */
package app.playback

import app.brarevel.settings.StepSwitchFlow
import kotlinx.coroutines.CoroutineScope

internal class RetryTaskLauncher(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow: StepSwitchFlow = owner.settings.retryFlow
        flow.collect(InsertRecordBlock(owner, 5))
        return kotlin.Unit
    }
}
