package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope

/**
 * Case 16 of the first commit's ProviderSetupDispatcher launches it on the settings view model: the premium sync
 * switch set to [enabled], stored as given under a key of its name (no first-commit file reads it back).
 */
internal class PremiumSyncSuspend(
    private val enabled: Boolean,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.setPremiumSync(enabled)
    }
}
