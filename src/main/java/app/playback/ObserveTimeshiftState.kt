/*
 * Maps each engine state to a stream that a live status collector turns into timeshift UI state.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

class ObserveTimeshiftState(private val owner: PlayerViewModel) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val arity = 3
        val selector = 2
        val completion = null
        // When the engine emits again, transformLatest cancels the transform started for the
        // previous value.
        owner.engineState
            .transformLatest(ChannelFlowCollector(arity, selector, completion))
            .collect(LiveStatusCollector(owner) as FlowCollector<Any?>)
    }
}
