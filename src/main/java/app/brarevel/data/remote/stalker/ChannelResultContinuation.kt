/*
 * Fetches the portal's ordered channel list through the category client's gateway. Each JSON item
 * goes through ChannelLookupContinuation, so only items that convert reach the callback.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result

class ChannelResultContinuation(
    private val categoryClient: StalkerCategoryClient,
    private val onChannel: suspend (Channel) -> Unit
) {
    suspend operator fun invoke(
        requestContext: StalkerRequestContext,
        profile: StalkerProfile2
    ): Result<Unit> =
        with(StalkerCategoryClient.portalGateway(categoryClient)) {
            val browseState = categoryClient.currentBrowseState()

            // Success and Error are carried across as they are, and Loading is reported as an
            // error, so callers only ever see Success or Error.
            when (val result = fetchOrderedChannel(
                context = requestContext,
                browseState = browseState,
                onChannel = ChannelLookupContinuation(categoryClient, onChannel)::invoke
            )) {
                is Result.Success -> Result.success(result.data)
                is Result.Error -> Result.error(result.message, result.exception)
                is Result.Loading -> Result.error("Unexpected loading state")
            }
        }
}
