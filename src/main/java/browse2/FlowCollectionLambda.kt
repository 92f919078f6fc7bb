/*
 * Runs a suspend block that turns a Compose state into a snapshot flow, drops consecutive repeats
 * and calls the action for each value that the BooleanFilterFlow gate lets through.
 */
package browse2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.State as StateHolder

// Observa o estado e executa a ação quando o valor observado é true.
class FlowCollectionLambda(
    @JvmField val state: StateHolder<*>,
    @JvmField val enabled: Boolean,
    @JvmField val suppressed: Boolean,
    @JvmField val action: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because repeats are dropped, a state going true, true, false, true fires the action
        // twice, once for each change to true.
        val flow = snapshotFlow { state.value }.distinctUntilChanged()
        val collector = FlowCollector<Any?> { action() }
        // The collector ignores the value it receives and only calls action, so the gate alone
        // decides whether the action runs.
        flow.collect(BooleanFilterFlow(collector, enabled, suppressed, 0))
    }
}
