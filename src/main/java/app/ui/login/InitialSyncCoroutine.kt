package app.ui.login

import app.brarevel.data.ProviderRepositoryImpl
import app.brarevel.settings.PageCollectorStep

/**
 * Seeds providers once before observing them, so the first observed list already includes any
 * seeded entry.
 */
class InitialSyncCoroutine(val viewModel: ProvidersViewModel) {
    /**
     * Each provider emission becomes "has a provider" and is written to the sync flag.
     */
    suspend operator fun invoke() { ProvidersViewModel.seedDefaultProvidersIfEmpty(viewModel); val providers = (viewModel.providerRepository as ProviderRepositoryImpl).observeProviders(); val collector = SyncFlagCollector(viewModel);     providers.collect(PageCollectorStep(collector, 6))
        return }

}
