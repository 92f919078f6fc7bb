package app.brarevel.sync4

import kotlinx.coroutines.CoroutineScope

class ProviderSetupCollector(
    private val viewModel: ProviderSetupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the sync use case; the given scope is not used.
        viewModel.syncUseCase.execute()
    }
}
