/*
 * Collects the provider list flow from the owner's provider repository into a FlowStepScreenCases
 * collector, which gets the owner and the given coroutine scope.
 */
package app.brarevel.series

import app.brarevel.sync.FlowStepScreenCases
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.CoroutineScope

class CollectFlowTask(private val owner: DashboardStats) {
    suspend operator fun invoke(collectedValue: CoroutineScope) {
        (owner.providerRepository as ProviderRepository).observeProviders().collect(FlowStepScreenCases(19, owner, collectedValue))
    }
}
