package app.brarevel.home

import app.brarevel.sync.FlowCollectorAdapter
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Observa os provedores do repositório; cada novo valor cancela o tratamento anterior. */
internal suspend fun ReloadCoroutine(scope: CoroutineScope, viewModel: CatalogViewModel) {
    // The cast throws ClassCastException if the repository is not a ProviderRepository.
    val providers = (viewModel.repository as ProviderRepository).providersFlow()
    // collectLatest cancels the previous ProviderSelectCoroutine when a new provider list arrives,
    // so only the newest list is handled.
    FlowCollectorAdapter(providers, 14).collectLatest(ProviderSelectCoroutine(scope, viewModel, null))
}
