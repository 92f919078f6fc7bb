package app.playback

import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The player's per-engine flow step, in the compiled lambda's form (arity, kind, completion) that
 * CollectEngineStateCoroutine builds: kind 0 follows the engine's failures.
 */
internal class PlayerFlowTransforms(private val arity: Int, private val kind: Int, private val completion: Any?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, any: Any?) {
        flowCollector.emitAll((any as Media3PlayerEngine).errorEvents)
    }
}
