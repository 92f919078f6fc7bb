package browse2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.State as StateHolder

// Observa o estado e executa a ação quando o valor observado é true.
class ScopedFlowCollectionLambda(
    @JvmField val state: StateHolder<*>,
    @JvmField val enabled: Boolean,
    @JvmField val suppressed: Boolean,
    @JvmField val action: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same as FlowCollectionLambda except that the filter kind is 1.
        val flow = snapshotFlow { state.value }.distinctUntilChanged()
        val collector = FlowCollector<Any?> { action() }
        // Collects until the surrounding scope is cancelled; a repeated true emits nothing new.
        flow.collect(BooleanFilterFlow(collector, enabled, suppressed, 1))
    }
}
