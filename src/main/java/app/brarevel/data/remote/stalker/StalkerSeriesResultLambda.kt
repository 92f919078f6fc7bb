/*
 * Fetches one series with the client's currentProfile and maps a success through mapSeriesItem.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Result

internal suspend fun StalkerCategoryClient.loadSeriesResult(
    session: StalkerBootstrapSession, providerSeriesId: String
): Result<ProviderSeriesItem?> {
    // A Loading result becomes an error, so callers receive only success or error.
    return when (val result = api.fetchSeries(session, currentProfile, providerSeriesId)) {
        is Result.Error -> Result.error(result.message, result.exception)
        is Result.Loading -> Result.error("Unexpected loading state")
        is Result.Success<*> -> Result.success(mapSeriesItem(result.data))
    }
}
