package app.brarevel.sync4

/**
 * Feeds each portal state emission into ProviderSyncAction with index 0.
 */
class PortalStateCollector(
    private val viewModel: ProviderSetupViewModel,
) {
    suspend fun run(): Unit {
        // collect suspends until the flow completes or the calling coroutine is cancelled. Tag 0
        // separates these emissions from the refresh flow's tag 1.
        return this.viewModel.repository.observeActiveProvider().collect(ProviderSyncAction(this.viewModel, 0))
    }
}
