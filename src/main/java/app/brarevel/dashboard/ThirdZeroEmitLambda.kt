package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Emite 0 antes do primeiro valor do fluxo.
val thirdZeroEmitLambda: suspend FlowCollector<Int>.() -> Unit = {
    emit(0)
}
