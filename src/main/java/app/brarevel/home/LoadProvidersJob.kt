/*
 * Mirrors the repository's provider lists into the library state. For each list,
 * ProviderChangeEvaluator decides whether to overwrite the state, fill it only while it is still
 * empty, or ignore the list for a manual switch.
 */
package app.brarevel.home

import app.brarevel.catalogo.library.ProviderChangeEvaluator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun MovieLibraryViewModel.loadProviders() {
    // collectLatest abandons handling of a list as soon as a newer one is emitted.
    providerRepository.observeProviders().collectLatest { providers ->
        val changeAction = ProviderChangeEvaluator.evaluate(
            uiState.value.currentProvider, providers
        )
        when (changeAction) {
            ProviderChangeEvaluator.ProviderChangeAction.LOAD_PROVIDERS_IF_EMPTY -> {
                if (uiState.value.providers.isEmpty()) {
                    uiState.update {
                        // An existing current provider is kept, otherwise the first one is taken;
                        // an empty list sets it to null, and isLoading becomes true in every case.
                        it.copy(
                            providers = providers,
                            currentProvider = if (providers.isEmpty()) null else (it.currentProvider ?: providers.first()),
                            isLoading = true
                        )
                    }
                }
            }
            ProviderChangeEvaluator.ProviderChangeAction.FORCE_UPDATE -> {
                uiState.update {
                    it.copy(
                        providers = providers,
                        currentProvider = if (providers.isEmpty()) null else (it.currentProvider ?: providers.first()),
                        isLoading = true
                    )
                }
            }
            ProviderChangeEvaluator.ProviderChangeAction.MANUAL_SWITCH -> {}
        }
    }
}
