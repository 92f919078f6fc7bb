/*
 * Turns one channel selection into a published guide snapshot for a combined playlist. It loads
 * programs for the leading channels, publishes them with fixed combined-playlist labels under
 * provider id 0, then requests programs that are still missing.
 */
package app.guide

import app.brarevel.domain.model.Category

internal class CombinedPlaylistMerger(
    private val repository: LiveChannelsViewModel,
    private val playlist: GuideBaseRequest,
    private val playlistName: String,
    private val categories: List<Category>,
) : suspend (GuideChannelSelection) -> kotlin.Unit {

    override suspend fun invoke(channels: GuideChannelSelection) {
        // Only the first 60 channels get program data, yet the full selection is still published
        // as the listing.
        val guideChannels = channels.channels.take(60)
        val epgResult = repository.loadPrograms(
            playlist.windowStart,
            playlist.windowEnd,
            channels = guideChannels,
        )
        repository.publishSnapshot(
            providerId = 0L,
            providerName = playlistName,
            sourceLabel = "Combined M3U",
            categoryName = "Guide data is merged from each member playlist's own EPG sources.",
            categories = categories,
            request = playlist,
            listing = channels,
            programs = epgResult,
        )
        repository.fetchMissingPrograms(
            GuideFallbackContext(
                0L,
                playlist.resolvedCategoryId,
                playlist.anchorTime,
                playlist.windowStart,
                playlist.windowEnd,
                guideChannels.mapTo(ArrayList()) { it.id },
            ),
            guideChannels,
            epgResult.programsByChannel,
        )
        // A pending channel id is consumed once here, and the request's category id becomes the
        // selected one.
        val job = repository.pendingChannelId
        if (job.value != null) {
            job.value = null
            repository.selectedCategoryId.value = playlist.resolvedCategoryId
        }
    }
}
