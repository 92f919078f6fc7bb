package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Provider

/**
 * Fetches a single series by its remote id.
 */
class FetchSeriesCoroutine(
    private val client: JellyfinClient,
    private val provider: Provider,
    private val seriesRemoteId: String,
) {

    /**
     * Delegates to the client with the provider and series id fixed at construction.
     */
    suspend fun invoke() =
        client.fetchSeries(provider, seriesRemoteId)
}
