package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.flow.update

/**
 * Fetches and merges program guide data for the active provider and channel filter.
 *
 * @param viewModel Live channels view model.
 * @param channels Channels eligible for EPG retrieval.
 * @param initialMap Base programs map, combined with the programs already fetched for each provider request.
 * @param filter Snapshot used to validate the active guide context before the final state update.
 */
internal class ProviderProgramSync(
    private val viewModel: LiveChannelsViewModel,
    private val channels: List<Channel>,
    private val initialMap: Map<String, List<Program>>,
    private val filter: GuideFallbackContext,
) {
    /**
     * Loads programs grouped by provider and merges them only when the snapshot still matches.
     */
    suspend operator fun invoke() {
        // Group channels by provider so each provider is fetched once
        val channelsByProvider = channels.groupBy { it.providerId }
        // Captured before any fetch so the later staleness check compares against the channel
        // order the sync was started for.
        val currentFilteredChannelIds = filter.visibleChannelIds

        val fetchedPrograms = buildMap<String, List<Program>> {
            channelsByProvider.forEach { (providerId, providerChannels) ->
                val provider = viewModel.providerRepository.findProvider(providerId)
                if (provider == null) return@forEach
                // Passing initialMap plus the entries already put in this map lets each provider
                // see programs fetched for earlier providers in the same run.
                val epgFetchMap = viewModel.fetchFallbackGuide(
                    provider,
                    providerId,
                    providerChannels,
                    initialMap + this,
                    filter.guideWindowStart,
                    filter.guideWindowEnd,
                )
                // A later provider's entry replaces an earlier one with the same key.
                putAll(epgFetchMap)
            }
        }

        // Nothing fetched means no provider resolved or none returned data, so the state is left
        // untouched, including lastUpdatedAt.
        if (fetchedPrograms.isEmpty()) return

        viewModel.loadedContent.update { current ->
            val snapshot = current ?: return@update current
            // Any change to provider, category, anchor, window or visible channel order since the
            // snapshot means the fetched data belongs to an old context, so it is dropped.
            if (
                snapshot.providerId != filter.providerId ||
                snapshot.selectedCategoryId != filter.selectedCategoryId ||
                snapshot.guideAnchorTime != filter.guideAnchorTime ||
                snapshot.guideWindowStart != filter.guideWindowStart ||
                snapshot.guideWindowEnd != filter.guideWindowEnd ||
                snapshot.visibleChannels.map { channel -> channel.id } != currentFilteredChannelIds
            ) {
                return@update current
            }

            // Fetched lists replace base lists for the same channel key rather than being
            // appended.
            val mergedProgramsByChannel = snapshot.baseProgramsByChannel + fetchedPrograms
            val failedCount = LiveChannelsViewModel.countChannelsWithoutPrograms(mergedProgramsByChannel, snapshot.visibleChannels)
            val channelsWithSchedule = snapshot.visibleChannels.count { channel ->
                channel.guideKey()?.let { channelKey ->
                    mergedProgramsByChannel[channelKey].orEmpty().isNotEmpty()
                } == true
            }
            // True when any program ends after the start of the guide window
            val hasUpcomingPrograms = mergedProgramsByChannel.values.any { programs ->
                programs.any { program -> program.endTime > snapshot.guideWindowStart }
            }
            // The guide is marked stale only when channels are shown and either none has a
            // schedule or no program ends after the window start; an empty channel list is never
            // stale.
            snapshot.copy(
                baseProgramsByChannel = mergedProgramsByChannel,
                failedScheduleCount = failedCount,
                lastUpdatedAt = System.currentTimeMillis(),
                baseChannelsWithSchedule = channelsWithSchedule,
                baseGuideStale = snapshot.visibleChannels.isNotEmpty() &&
                    (channelsWithSchedule == 0 || !hasUpcomingPrograms),
            )
        }
    }
}
