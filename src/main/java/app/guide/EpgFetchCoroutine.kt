/*
 * Delegates a channel's EPG fetch to the view model's preferences repository.
 */
package app.guide

suspend fun fetchEpgForChannel(
    viewModel: LiveChannelsViewModel,
    channelId: Long
) {
    viewModel.preferencesRepository.fetchEpgForChannel(channelId)
}
