package app.brarevel.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector step that the first commit's [CollectorRouter] wraps a collector in, one of 26 [mode]s. Its body is
 * lost wholly (only its resume frames, left out, are in the tree: `ChannelContinuation`…, `StateMachineHostContinuation`),
 * and no file says what a mode changes, so every mode hands each value on unchanged, as the written
 * `sync.ForwardingCollector` does.
 */
class StateMachineHost(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
