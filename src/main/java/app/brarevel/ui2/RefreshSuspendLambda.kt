/*
 * Passes each provider-list emission to an ActiveSourceFilter bound to this view model.
 */
package app.brarevel.ui2

import app.brarevel.sync.ProviderRepository

suspend fun HomeViewModel.refresh() {
    (this.providerRepository as ProviderRepository).providersFlow().collect(
        ActiveSourceFilter(this@refresh)
    )
}
