/*
 * Queries the provider's EPG programs with ignored, then passes the result and a failure message
 * to throwResult.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider

class EpgRefresher(
    private val service: SyncManager,
    private val provider: Provider,
    private val ignored: String,
) {

    suspend fun refresh() {
        val result = service.epgRepository.queryPrograms(provider.id, ignored)
        service.throwResult(result, "Failed to refresh EPG")
    }
}
