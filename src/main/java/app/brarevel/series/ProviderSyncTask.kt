/*
 * Maps the provider id through DashboardStats.resolveRemoteId, then passes that Long and the
 * owner's contentId to DashboardStats.syncProvider, in that order.
 */
package app.brarevel.series

import app.brarevel.domain.model.Provider

class ProviderSyncTask(private val owner: DashboardStats, private val provider: Provider) {
    suspend operator fun invoke() {
        val longValue = DashboardStats.resolveRemoteId(owner, provider.id)
        DashboardStats.syncProvider(owner, longValue, owner.contentId)
    }
}
