package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Emite uma listagem vazia antes do primeiro valor do fluxo.
val refreshDashboardAction: suspend FlowCollector<DashboardListing>.() -> Unit = {
    emit(DashboardListing(null, emptyList()))
}
