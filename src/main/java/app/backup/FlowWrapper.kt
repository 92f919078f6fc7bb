/*
 * Implements Flow over a stored source, and the integer kind picks at collect time how that source
 * is read. Most kinds collect source through a FlowCollectorAdapter or FlowCollectorSwitch with a
 * fixed code. The other kinds emit source as a single value, run it as a builder block, or pass it
 * on with emitAll.
 */
package app.backup

import app.brarevel.settings.FlowCollectorSwitch
import app.brarevel.sync.FlowCollectorAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// One flow type shared by several sources; kind selects how source is collected.
class FlowWrapper(
    private val kind: Int,
    private val source: Any?,
) : Flow<Any?> {

    /**
     * Wraps a builder block as kind 6, so each collect runs the block through flow { }.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(6, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Source must have the type its kind expects, or the cast throws ClassCastException when
        // collect is called.
        when (kind) {
            0 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 9))
            1 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 10))
            2 -> (source as FlowWrapper).collect(FlowCollectorAdapter(collector, 20))
            3 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 24))
            4 -> (source as StateFlow<Any?>).collect(FlowCollectorAdapter(collector, 25))
            // Kind 5 emits source itself as one value, even when it is null.
            5 -> collector.emit(source)
            6 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            7 -> coroutineScope { collector.emitAll(source as Flow<Any?>) }
            // Kinds outside 0 to 8 fall to the next branch, which uses FlowCollectorSwitch with
            // code 26.
            8 -> (source as Flow<Any?>).collect(FlowCollectorSwitch(collector, 13))
            else -> (source as Flow<Any?>).collect(FlowCollectorSwitch(collector, 26))
        }
    }
}
