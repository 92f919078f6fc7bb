/*
 * Updates a provider by its source URL on the IO dispatcher. It then sets the message in scope's
 * state to a save-failure text with the error message, or otherwise to the update-success text.
 */
package z5

import app.brarevel.R
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun AppDependencies.updateProvider(sourceUrl: String) {
    val result = withContext(Dispatchers.IO) { providerRepository.updateProvider(sourceUrl) }
    scope.update { premiumState ->
        premiumState.copy(
            message = if (result is Result.Error) {
                context.getString(R.string.settings_provider_save_failure, result.message)
            } else {
                context.getString(R.string.settings_provider_update_success)
            },
        )
    }
}
