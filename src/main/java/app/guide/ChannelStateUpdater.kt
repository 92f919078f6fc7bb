/*
 * Applies one filtered presentation state to the view model's UI state. Without a base snapshot,
 * only the search, schedule, mode and density choices are stored and the existing channel data is
 * kept. With a snapshot, channels are filtered through filterChannels, and the snapshot's
 * provider, category, favorite, guide window and count fields are copied over.
 */
package app.guide

import kotlinx.coroutines.flow.update

suspend fun ChannelStateUpdater(it: GuidePresentationState, this_creationCallback: LiveChannelsViewModel) {
    val snapshot = it.baseSnapshot
    // With no snapshot the channel lists are left untouched, so the last channels stay on screen
    // while only the filter choices change.
    if (snapshot == null) {
        this_creationCallback.uiState.update { state ->
            state.copy(
                programSearchQuery = it.searchQuery,
                showScheduledOnly = it.scheduledOnly,
                selectedChannelMode = it.channelMode,
                selectedDensity = it.density
            )
        }
        return
    }
    // Filtering uses the query, the scheduled-only flag and the channel mode; density is only
    // stored, never passed to the filter.
    val result = this_creationCallback.filterChannels(snapshot, it.searchQuery, it.scheduledOnly, it.channelMode)
    // Every write on this path ends loading, setting isInitialLoading and isRefreshing to false
    // and clearing error whatever the filter returns. Channel and schedule counts come from the
    // filter result, not the snapshot.
    this_creationCallback.uiState.update { state ->
        state.copy(
            currentProviderName = snapshot.currentProviderName,
            providerSourceLabel = snapshot.providerSourceLabel,
            providerArchiveSummary = snapshot.providerArchiveSummary,
            categories = snapshot.categories,
            selectedCategoryId = snapshot.selectedCategoryId,
            programSearchQuery = it.searchQuery,
            showScheduledOnly = it.scheduledOnly,
            selectedChannelMode = it.channelMode,
            selectedDensity = it.density,
            parentalControlLevel = snapshot.parentalControlLevel,
            showFavoritesOnly = snapshot.showFavoritesOnly,
            favoriteChannelIds = snapshot.favoriteChannelIds,
            channels = result.channels,
            programsByChannel = result.programsByChannel,
            isInitialLoading = false,
            isRefreshing = false,
            error = null,
            totalChannelCount = result.channelCount,
            channelsWithSchedule = result.favoriteCount,
            failedScheduleCount = snapshot.failedScheduleCount,
            lastUpdatedAt = snapshot.lastUpdatedAt,
            isGuideStale = result.isFiltered,
            guideAnchorTime = snapshot.guideAnchorTime,
            guideWindowStart = snapshot.guideWindowStart,
            guideWindowEnd = snapshot.guideWindowEnd,
            hasMoreChannels = snapshot.hasMoreChannels
        )
    }
}
