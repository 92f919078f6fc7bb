/*
 * Emits a single null into a collector of optional DashboardUiState values.
 */
package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DashboardUiState?>.emitNullState() {
    emit(null)
}
