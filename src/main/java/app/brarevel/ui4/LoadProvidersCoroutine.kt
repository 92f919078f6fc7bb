/*
 * Refreshes a provider's content sections, and the requested ProviderType3 decides which sections
 * are refreshed. Ordinal 0 expands to TV, MOVIES, SERIES where applicable, and EPG. Ordinal 1
 * refreshes nothing, and any other type refreshes only that one section.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.ui4.ItemRepository as ProviderRepository

internal suspend fun LoadProvidersCoroutine(
    providerType: ProviderType3,
    repository: ProviderRepository,
    providerId: Long
) {
    val ordinal = providerType.ordinal
    if (ordinal == 0) {
        // The cast throws if the repository currently holds anything other than MainUiState.
        val providers = (repository.state.value as MainUiState).providers
        val iterator = providers.iterator()
        var provider: Provider? = null
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val iteratorNext = iterator.next()
            if ((iteratorNext as Provider).id == providerId) {
                provider = iteratorNext
                break
            }
        }
        // If no provider has providerId, provider2 is null and both type checks fail, so the list
        // is TV, MOVIES, EPG.
        val provider2 = provider
        // Series are only offered by Xtream Codes and Stalker Portal providers.
        val sections = buildList {
            add(ProviderType3.TV)
            add(ProviderType3.MOVIES)
            if (provider2?.type == ProviderType.XTREAM_CODES || provider2?.type == ProviderType.STALKER_PORTAL) {
                add(ProviderType3.SERIES)
            }
            add(ProviderType3.EPG)
        }
        repository.refreshProvider(providerId, sections)
        return
    }
    if (ordinal != 1) {
        repository.refreshProvider(providerId, listOf(providerType))
        return
    }
}
