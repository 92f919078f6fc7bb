/*
 * Loads one channel's guide for a set number of hours through the category client's portal
 * gateway. ProgramFlowContinuation turns each portal programme into a domain Program before it
 * reaches the callback.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Program

class ChannelFetchContinuation(
    private val categoryClient: StalkerCategoryClient,
    private val channelId: String,
    private val periodHours: Int,
    private val onProgram: suspend (Program) -> Unit
) {
    suspend operator fun invoke(
        requestContext: StalkerRequestContext,
        profile: StalkerProfile2
    ) =
        with(StalkerCategoryClient.portalGateway(categoryClient)) {
            // This is read on every call, so each fetch uses the client's browse state as it is at
            // that moment.
            val browseState = categoryClient.currentBrowseState()

            fetchEntryGuideForChannel(
                context = requestContext,
                browseState = browseState,
                channelId = channelId,
                periodHours = periodHours,
                onProgram = ProgramFlowContinuation(categoryClient, onProgram)::invoke
            )
        }
}
