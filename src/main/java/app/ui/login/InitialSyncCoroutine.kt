package app.ui.login

import app.brarevel.data.ProviderRepositoryImpl
import app.brarevel.flows.PageCollectorStep

/**
 * Seeds providers once before observing them, so the first observed list already includes any
 * seeded entry.
 */
class InitialSyncCoroutine(val viewModel: ProvidersViewModel) {
    /**
     * Each provider emission is routed through kind 0, which writes the sync flag.
     */
    suspend operator fun invoke() { ProvidersViewModel.seedDefaultProvidersIfEmpty(viewModel); val providers = (viewModel.providerRepository as ProviderRepositoryImpl).observeProviders(); val collector = StateUpdateCollector(0,(viewModel));     providers.collect(PageCollectorStep(collector, 6))
        return }

}
