package browse2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import runtime.RuntimeFunctions
import runtime.StateHolder
import state.PinAction

// Observa o estado e executa a ação quando o valor observado é true.
class ScopedFlowCollectionLambda(
    @JvmField val state: StateHolder,
    @JvmField val enabled: Boolean,
    @JvmField val suppressed: Boolean,
    @JvmField val action: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same as FlowCollectionLambda except that the PinAction tag is 2 and the VoidAction and
        // filter kinds are 1.
        val flow = RuntimeFunctions.snapshotFlow(PinAction(state, 2)).distinctUntilChanged()
        val collector = VoidAction(1, action)
        // Collects until the surrounding scope is cancelled; a repeated true emits nothing new.
        flow.collect(BooleanFilterFlow(collector, enabled, suppressed, 1))
    }
}
