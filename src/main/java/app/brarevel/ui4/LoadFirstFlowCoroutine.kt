package app.brarevel.ui4

suspend fun loadFirstFlow(holder: AppDependencies) {
    // Runs until the account flow completes, so this suspends for as long as the flow emits.
    holder.first.accountFlow.collect { holder.first.pinStore.setPreviousPin(it) }
}
