package app.guide

internal class CombinedPlaylistMerger(
    private val repository: LiveChannelsViewModel,
    private val playlist: GuideBaseRequest,
    private val playlistName: String,
    private val categories: List<Any>,
) : suspend (GuideChannelSelection) -> kotlin.Unit {

    override suspend fun invoke(channels: GuideChannelSelection) {
        // Only the first 60 channels get EPG loaded and refreshed, yet the full selection is still
        // published.
        val guideChannels = channels.channels.take(60)
        val epgResult = repository.loadEpgByProvider(
            playlist.windowStart,
            playlist.windowEnd,
            channels = guideChannels,
        )
        // Provider id 0 marks the combined playlist rather than a single provider.
        LiveChannelsViewModel.Companion.publishState(
            repository,
            providerId = 0L,
            providerName = playlistName,
            providerSourceLabel = "Combined M3U",
            providerArchiveSummary = "Guide data is merged from each member playlist's own EPG sources.",
            categories = categories,
            request = playlist,
            channels = channels,
            epgResult = epgResult,
        )
        LiveChannelsViewModel.Companion.refreshEpgPrograms(
            repository,
            GuideFallbackContext(
                providerId = 0L,
                categoryId = playlist.selectedCategoryId,
                selectedDateMs = playlist.guideAnchorTime,
                windowStartMs = playlist.windowStart,
                windowEndMs = playlist.windowEnd,
                requestedChannels = guideChannels.mapTo(mutableListOf<Any>()) { it.id },
            ),
            guideChannels,
            epgResult.programsByChannel,
        )
        val job = repository.pendingChannelId
        // A pending channel request is consumed once data arrives, and the category is reselected
        // from the request.
        if (job.value != null) {
            job.value = null
            repository.selectedCategoryId.value = playlist.selectedCategoryId
        }
    }
}
