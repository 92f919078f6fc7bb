/*
 * Builds the click action for a provider, with the constructor's phase choosing what it does.
 * Phase 0 sets the view model's target provider, its content types and the flag to go to the
 * player. Any other phase only records the provider as pending for EPG.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType

internal class ProviderSelectionAction(
    private val viewModelHolder: ViewModelHolder,
    private val provider: Provider,
    private val phase: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (phase) {
            0 -> {
                this.viewModelHolder.viewModel.targetPlayerProviderId.value = this.provider.id
                // For example, an XTREAM_CODES provider gets TV, MOVIES, EPG and SERIES, and any
                // other type gets only the first three.
                val contentTypes = buildList {
                    add(ProviderType3.TV)
                    add(ProviderType3.MOVIES)
                    add(ProviderType3.EPG)
                    if (provider.type == ProviderType.XTREAM_CODES) {
                        add(ProviderType3.SERIES)
                    }
                }
                this.viewModelHolder.viewModel.targetContentTypes.value = contentTypes
                this.viewModelHolder.viewModel.shouldNavigateToPlayer.value = true
            }
            else -> this.viewModelHolder.viewModel.pendingEpgVlcProviderId.value = this.provider.id
        }
    }
}
