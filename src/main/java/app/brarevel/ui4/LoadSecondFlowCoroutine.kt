package app.brarevel.ui4

suspend fun loadSecondFlow(holder: AppDependencies) {
    // Kind 1 selects the collector's handling for the secondary flow.
    holder.first.secondaryFlow.collect(HolderFlowCollector(holder, 1))
}
