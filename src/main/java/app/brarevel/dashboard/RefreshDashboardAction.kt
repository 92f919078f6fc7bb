package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Emite uma listagem vazia antes do primeiro valor do fluxo.
internal val refreshDashboardAction: suspend FlowCollector<DashboardLiveContext>.() -> Unit = {
    emit(DashboardLiveContext(null, emptyList()))
}
