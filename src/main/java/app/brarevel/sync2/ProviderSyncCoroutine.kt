/*
 * Sends one provider sync to the SyncManager method for the provider's type, passing on the
 * force-refresh flag and block unchanged.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType

class ProviderSyncCoroutine(
    private val provider: Provider,
    private val syncManager: SyncManager,
    private val forceRefresh: Boolean,
    private val block: Any,
    private val onboarding: Boolean,
) {
    suspend fun invoke(): SyncOutcome = when (provider.type) {
            ProviderType.XTREAM_CODES -> syncManager.syncXtream(provider, forceRefresh, block)
            ProviderType.STALKER_PORTAL -> syncManager.syncStalker(provider, forceRefresh, block)
            ProviderType.M3U -> syncManager.syncM3u(provider, forceRefresh, block)
            // Only Jellyfin goes through syncProvider, where onboarding picks the
            // INITIAL_ONBOARDING trigger instead of FOREGROUND; any type not listed here throws
            // NoWhenBranchMatchedException.
            ProviderType.JELLYFIN -> syncManager.syncProvider(
                provider, forceRefresh, block, onboarding,
                if (onboarding) SyncTrigger.INITIAL_ONBOARDING else SyncTrigger.FOREGROUND,
            )
            else -> throw NoWhenBranchMatchedException()
        }
}
