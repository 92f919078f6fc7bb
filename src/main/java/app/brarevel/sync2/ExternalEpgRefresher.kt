/*
 * Imports the provider's M3U as an external EPG source, then passes the result and a failure
 * message to throwResult.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider

class ExternalEpgRefresher(private val service: SyncManager,
    private val provider: Provider) {

    suspend fun refresh() {
        val result = service.externalEpgRepository.importM3uAsExternalEpg(provider.id)
        service.throwResult(result, "External EPG source refresh failed")
    }
}
