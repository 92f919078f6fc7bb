/*
 * Holds one provider's health snapshot: its status, type, last sync time, optional expiration date
 * and connection limit.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType

data class DashboardProviderHealth(
    val status: ProviderStatus,
    val type: ProviderType,
    val lastSyncedAt: Long,
    val expirationDate: Long?,
    val maxConnections: Int,
)
