package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Emits a freshly built stats state into the collector.
internal val syncDashboard: suspend FlowCollector<DashboardStatsUiState>.() -> Unit = {
    emit(DashboardStatsUiState(7, null, null))
}
