package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProviderEpgAndMetadataSync internal constructor(private val service: SyncManager,
    private val provider: Provider
) {

    /**
     * Runs both Jellyfin syncs for the provider, one after the other, and returns both results.
     */
    suspend fun run(): Pair<Result<Unit>, Result<Unit>> = withContext(Dispatchers.IO) {
        // Metadata sync completes before the EPG sync starts.
        val providerμ = service.jellyfinClient.syncMetadata(provider)
        val epgμ      = service.jellyfinClient.syncEpg(provider)
        // Both results are returned even when one fails; nothing is thrown here.
        Pair(providerμ, epgμ)
    }
}
