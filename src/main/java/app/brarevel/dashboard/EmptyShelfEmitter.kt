/*
 * Emits an empty list, not null, into a collector of nullable shelf lists.
 */
package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<Any?>?>.emitEmptyShelves() {
    emit(emptyList())
}
