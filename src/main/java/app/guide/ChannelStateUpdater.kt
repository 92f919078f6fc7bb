package app.guide

import kotlinx.coroutines.flow.update

suspend fun ChannelStateUpdater(it: SearchQueryContinuation, this_creationCallback: LiveChannelsViewModel) {
    val snapshot = it.content
    // Before content loads only the filter fields are stored; channel lists and counts stay as
    // they were.
    if (snapshot == null) {
        this_creationCallback.uiState.update { state ->
            state.copy(
                searchQuery = it.query,
                isFavoritesOnly = it.isFavoritesOnly,
                filterMode = it.filterMode,
                viewMode = it.viewMode
            )
        }
        return
    }
    // Filtering uses the query, favorites flag and filter mode from the same input, so the shown
    // channels always match the stored filter fields.
    val result = this_creationCallback.filterChannels(snapshot, it.query, it.isFavoritesOnly, it.filterMode)
    this_creationCallback.uiState.update { state ->
        state.copy(
            sourceTitle = snapshot.sourceTitle,
            sourceSubtitle = snapshot.sourceSubtitle,
            sourceDescription = snapshot.sourceDescription,
            categories = snapshot.categories,
            lastUpdated = snapshot.lastUpdated,
            searchQuery = it.query,
            isFavoritesOnly = it.isFavoritesOnly,
            filterMode = it.filterMode,
            viewMode = it.viewMode,
            parentalControlLevel = snapshot.parentalControlLevel,
            compactMode = snapshot.compactMode,
            favoriteChannelIds = snapshot.favoriteChannelIds,
            visibleChannels = result.channels,
            programsByChannel = result.programsByChannel,
            isRefreshing = false,
            isEpgLoading = false,
            errorMessage = null,
            channelCount = result.channelCount,
            favoriteCount = result.favoriteCount,
            totalCount = snapshot.totalCount,
            activeProviderId = snapshot.providerId,
            isFiltered = result.isFiltered,
            currentTimeMillis = snapshot.currentTimeMillis,
            timelineStartMillis = snapshot.timelineStartMillis,
            timelineEndMillis = snapshot.timelineEndMillis,
            isCombinedSource = snapshot.isCombinedSource
        )
    }
}
