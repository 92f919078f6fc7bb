/*
 * Adds a provider from a query on the IO dispatcher, then stores a status message in the state
 * held by scope. The message is the connection failure text with the error message, or a success
 * text that differs for M3U and other sources.
 */
package z5

import app.brarevel.R
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun AppDependencies.updateProviderQuery(sourceQuery: String, isM3u: Boolean) {
    val result = withContext(Dispatchers.IO) { providerRepository.addProvider(sourceQuery, isM3u) }
    scope.update { premiumState ->
        premiumState.copy(
            message = when {
                // The error check comes first, so isM3u only chooses between the success texts.
                result is Result.Error ->
                    context.getString(R.string.settings_provider_connection_failure, result.message)
                isM3u -> context.getString(R.string.settings_provider_add_success)
                else -> context.getString(R.string.settings_provider_xc_add_success)
            },
        )
    }
}
