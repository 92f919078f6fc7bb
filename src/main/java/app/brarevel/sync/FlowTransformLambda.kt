package app.brarevel.sync

import app.brarevel.multiview.StateMappers
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Follows the engine's flow that [mapper] picks (the compiled lambda's form: completion, mapper, arity). */
class FlowTransformLambda(completion: Any?, private val mapper: StateMappers, arity: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, engine: Any?) {
        collector.emitAll(mapper.engineFlow(engine as Media3PlayerEngine))
    }
}
