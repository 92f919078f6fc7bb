package app.brarevel.sync4

import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Feeds each portal state emission into ProviderSyncAction with index 0.
 */
class PortalStateCollector(
    private val viewModel: ProviderSetupViewModel,
) {
    suspend fun run(): Unit {
        // collect suspends until the flow completes or the calling coroutine is cancelled. Tag 0
        // separates these emissions from the refresh flow's tag 1.
        // A provider coming in is another provider made active: the active one rewritten (an edit the panel refused
        // restored) keeps the form's refusal.
        return this.viewModel.repository.observeActiveProvider().distinctUntilChangedBy { it?.id }.collect(ProviderSyncAction(this.viewModel, 0))
    }
}
