package app.brarevel.ui

import app.brarevel.ui4.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Cases 14 and 15 of the first commit's ProviderSetupDispatcher launch these on the settings view model: a Live TV
 * category named [name] is filtered out of the list (added to the hidden group names the store keeps), or shown again.
 */
internal class AddLiveTvCategoryFilterCoroutine(
    private val name: String,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.addHiddenCategory(name)
    }
}

internal class RemoveLiveTvCategoryFilterCoroutine(
    private val name: String,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.removeHiddenCategory(name)
    }
}
