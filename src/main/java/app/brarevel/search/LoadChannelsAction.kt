/*
 * Mirrors the active provider's id, or null when there is none, into the view model until
 * collection ends.
 */
package app.brarevel.search

class LoadChannelsAction(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.providerRepository.observeActiveProvider().collect { provider ->
            viewModel.activeProviderId.value = provider?.id
        }
    }
}
