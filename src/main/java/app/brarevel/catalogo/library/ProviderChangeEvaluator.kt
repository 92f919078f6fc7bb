package app.brarevel.catalogo.library

import app.brarevel.domain.model.Provider

/**
 * Written, in no file: what a new list of providers does to the movie library's own list, as the
 * first commit's home/LoadProvidersJob asks it. With no provider chosen yet the list is filled once;
 * while the chosen one is still listed the list is replaced and the choice kept; once it is gone
 * (switched or removed elsewhere) the state is left as it is.
 */
object ProviderChangeEvaluator {
    enum class ProviderChangeAction { LOAD_PROVIDERS_IF_EMPTY, FORCE_UPDATE, MANUAL_SWITCH }

    fun evaluate(currentProvider: Provider?, providers: List<Provider>): ProviderChangeAction = when {
        currentProvider == null -> ProviderChangeAction.LOAD_PROVIDERS_IF_EMPTY
        providers.any { it.id == currentProvider.id } -> ProviderChangeAction.FORCE_UPDATE
        else -> ProviderChangeAction.MANUAL_SWITCH
    }
}
