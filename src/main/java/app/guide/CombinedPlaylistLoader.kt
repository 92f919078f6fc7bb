/*
 * Loads the guide for one combined M3U playlist. It first writes a loading state into the view
 * model's uiState. It then picks a channel flow by the requested category id and combines it with
 * the provider channel flow through GuideChannelSelectionFactory. Each result goes to
 * CombinedPlaylistMerger via collectLatest, which cancels an unfinished merge when a newer
 * selection arrives. The call suspends for as long as those flows keep emitting.
 */
package app.guide

import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.CombinedM3uProfile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class CombinedPlaylistLoader(
    private val repository: LiveChannelsViewModel,
    private val playlistId: Long,
) : suspend (CombinedGuideRequest) -> kotlin.Unit {
    override suspend fun invoke(request: CombinedGuideRequest) {
        val pendingChannelRequests = request.providerIds
        val request = request.request
        val categories = request.categories
        val playlist = repository.combinedM3uRepository.getProfile(playlistId) as CombinedM3uProfile?
        val playlistName = playlist?.name ?: "Combined M3U"
        val uiState = repository.uiState
        // True when channels or programs are already shown, so the load is flagged as a refresh;
        // with both empty it counts as an initial load instead.
        val pendingChannelRequest = !(uiState.value.channels.isEmpty() && uiState.value.programsByChannel.isEmpty())
        uiState.update {
            it.copy(
                currentProviderName = playlistName,
                combinedProfileId = playlistId,
                providerSourceLabel = "Combined M3U",
                providerArchiveSummary = "Guide data is merged from each member playlist's own EPG sources.",
                categories = categories,
                selectedCategoryId = request.resolvedCategoryId,
                parentalControlLevel = request.parentalControlLevel,
                isInitialLoading = !pendingChannelRequest,
                isRefreshing = pendingChannelRequest,
                guideAnchorTime = request.anchorTime,
                guideWindowStart = request.windowStart,
                guideWindowEnd = request.windowEnd,
            )
        }
        val categorySource = when {
            // -1000000 merges every category held in lastProgramMap. An empty map emits one empty
            // list, because combine over no flows emits nothing and would stall the outer combine.
            request.resolvedCategoryId == -1000000L -> {
                val values = repository.lastProgramMap.values.map {
                    repository.combinedM3uRepository.getCategoryFlow(
                        playlistId, it as CombinedCategory, providerId = null,
                    )
                }
                if (values.isEmpty()) flowOf(emptyList()) else combine(values) { values ->
                    values.toList().flatten()
                }
            }
            // -999 keeps only favorite channels from the provider channel flow.
            request.resolvedCategoryId == -999L -> repository.channelsFlow(
                pendingChannelRequests,
            )
                .map { result -> result.filter { it.isFavorite } }
                .onEach(ChannelFlowObserver(null, repository, 0))
            request.resolvedCategoryId < 0 -> {
                // Other negative ids are negated first, e.g. -42 resolves range 42.
                val source = repository.channelRepository.resolveRange(-request.resolvedCategoryId)
                ResolvedChannelsFlow(source, 0).onEach(ChannelFlowObserver(null, repository, 1))
            }
            else -> {
                // An id missing from lastProgramMap gives one empty list rather than an error.
                val category = repository.lastProgramMap[request.resolvedCategoryId] as CombinedCategory?
                if (category == null) flowOf(emptyList()) else repository.combinedM3uRepository.getCategoryFlow(
                    playlistId, category, providerId = null,
                )
            }
        }
        val channelsFlow = repository.channelsFlow(pendingChannelRequests)
        // combine emits only after every source has emitted at least once.
        combine(categorySource, channelsFlow, GuideChannelSelectionFactory(request, null, 0)).collectLatest(
            CombinedPlaylistMerger(repository, request, playlistName, categories),
        )
    }
}
