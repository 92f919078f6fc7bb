/*
 * Keeps the settings screen state in step with stored preferences. It merges the provider list,
 * the active provider id and a long run of preference flows into one SettingsUiState, and hands
 * each merged value to syncState. Data moves one way, from the repositories through a chain of
 * copy steps into syncState, and nothing here writes back to the preferences. The chain starts
 * with a four-way combine that builds the base state. Each later step copies one preference into
 * the field of the same name, so a new setting needs its field in SettingsUiState and one more
 * step in the chain.
 */
package app.brarevel.ui4

import kotlinx.coroutines.flow.combine

/**
 * Suspends for as long as the merged flow is being collected. It returns only when that flow
 * completes or the calling coroutine is cancelled, so the caller's coroutine stays occupied here
 * while updates are wanted. Each step in the chain sets a different field. Their order therefore
 * does not change the values in the result, only which sources must emit before anything passes.
 */
internal suspend fun MainUi.settingsStateCollector() {
    // combine waits until each of its four sources has emitted at least once before it builds the
    // first SettingsUiState. After that it builds a fresh one whenever any of the four emits,
    // using the latest value of the other three. Only providers, activeProviderId, appTheme and
    // appLanguage are set here, so every other field starts at its constructor default. Each base
    // state then passes through the whole chain below, which copies the current preferences onto
    // it before anything reaches syncState.
    combine(
            providerRepository.flowAdapter(),
            activeProviderIdFlow,
            preferencesRepository.appTheme,
            preferencesRepository.appLanguage,
    ) { providers, activeProviderId, appTheme, appLanguage ->
        SettingsUiState(
            providers = providers,
            activeProviderId = activeProviderId,
            appTheme = appTheme,
            appLanguage = appLanguage,
        )
    }
        .combineWith(preferencesRepository.autoPlayLastChannel) { state, value -> state.copy(autoPlayLastChannel = value) }
        .combineWith(preferencesRepository.startupScreen) { state, value -> state.copy(startupScreen = value) }
        .combineWith(preferencesRepository.playerEngine) { state, value -> state.copy(playerEngine = value) }
        .combineWith(preferencesRepository.decoderMode) { state, value -> state.copy(decoderMode = value) }
        .combineWith(preferencesRepository.bufferSize) { state, value -> state.copy(bufferSize = value) }
        .combineWith(preferencesRepository.aspectRatio) { state, value -> state.copy(aspectRatio = value) }
        .combineWith(preferencesRepository.audioLanguage) { state, value -> state.copy(audioLanguage = value) }
        .combineWith(preferencesRepository.subtitleLanguage) { state, value -> state.copy(subtitleLanguage = value) }
        .combineWith(preferencesRepository.subtitlesEnabled) { state, value -> state.copy(subtitlesEnabled = value) }
        .combineWith(preferencesRepository.subtitleSize) { state, value -> state.copy(subtitleSize = value) }
        .combineWith(preferencesRepository.hardwareAcceleration) { state, value -> state.copy(hardwareAcceleration = value) }
        .combineWith(preferencesRepository.tunnelingEnabled) { state, value -> state.copy(tunnelingEnabled = value) }
        .combineWith(preferencesRepository.audioPassthrough) { state, value -> state.copy(audioPassthrough = value) }
        .combineWith(preferencesRepository.volumeBoost) { state, value -> state.copy(volumeBoost = value) }
        .combineWith(preferencesRepository.rememberPlaybackPosition) { state, value -> state.copy(rememberPlaybackPosition = value) }
        .combineWith(preferencesRepository.autoNextEpisode) { state, value -> state.copy(autoNextEpisode = value) }
        .combineWith(preferencesRepository.channelSwitchOnUpDown) { state, value -> state.copy(channelSwitchOnUpDown = value) }
        .combineWith(preferencesRepository.invertChannelKeys) { state, value -> state.copy(invertChannelKeys = value) }
        .combineWith(preferencesRepository.showChannelLogos) { state, value -> state.copy(showChannelLogos = value) }
        .combineWith(preferencesRepository.showProgramInfo) { state, value -> state.copy(showProgramInfo = value) }
        .combineWith(preferencesRepository.showChannelNumbers) { state, value -> state.copy(showChannelNumbers = value) }
        .combineWith(preferencesRepository.epgTimeShift) { state, value -> state.copy(epgTimeShift = value) }
        .combineWith(preferencesRepository.epgUpdateInterval) { state, value -> state.copy(epgUpdateInterval = value) }
        .combineWith(preferencesRepository.epgDaysToKeep) { state, value -> state.copy(epgDaysToKeep = value) }
        .combineWith(preferencesRepository.epgSource) { state, value -> state.copy(epgSource = value) }
        .combineWith(preferencesRepository.timeFormat) { state, value -> state.copy(timeFormat = value) }
        .combineWith(preferencesRepository.dateFormat) { state, value -> state.copy(dateFormat = value) }
        .combineWith(preferencesRepository.clockOverlayEnabled) { state, value -> state.copy(clockOverlayEnabled = value) }
        .combineWith(preferencesRepository.overlayTimeout) { state, value -> state.copy(overlayTimeout = value) }
        .combineWith(preferencesRepository.zapDelay) { state, value -> state.copy(zapDelay = value) }
        .combineWith(preferencesRepository.parentalControlEnabled) { state, value -> state.copy(parentalControlEnabled = value) }
        .combineWith(preferencesRepository.hideAdultContent) { state, value -> state.copy(hideAdultContent = value) }
        .combineWith(preferencesRepository.recordingsFolder) { state, value -> state.copy(recordingsFolder = value) }
        .combineWith(preferencesRepository.recordingQuality) { state, value -> state.copy(recordingQuality = value) }
        .combineWith(preferencesRepository.catchupEnabled) { state, value -> state.copy(catchupEnabled = value) }
        .combineWith(preferencesRepository.catchupOffset) { state, value -> state.copy(catchupOffset = value) }
        .combineWith(preferencesRepository.favoritesFirst) { state, value -> state.copy(favoritesFirst = value) }
        .combineWith(preferencesRepository.channelSortOrder) { state, value -> state.copy(channelSortOrder = value) }
        .combineWith(preferencesRepository.groupSortOrder) { state, value -> state.copy(groupSortOrder = value) }
        .combineWith(preferencesRepository.hiddenGroups) { state, value -> state.copy(hiddenGroups = value) }
        .combineWith(preferencesRepository.hiddenChannels) { state, value -> state.copy(hiddenChannels = value) }
        .combineWith(preferencesRepository.autoUpdateEnabled) { state, value -> state.copy(autoUpdateEnabled = value) }
        .combineWith(preferencesRepository.updateCheckInterval) { state, value -> state.copy(updateCheckInterval = value) }
        .combineWith(preferencesRepository.userAgent) { state, value -> state.copy(userAgent = value) }
        .combineWith(preferencesRepository.httpReferer) { state, value -> state.copy(httpReferer = value) }
        .combineWith(preferencesRepository.connectionTimeout) { state, value -> state.copy(connectionTimeout = value) }
        .combineWith(preferencesRepository.retryCount) { state, value -> state.copy(retryCount = value) }
        .combineWith(preferencesRepository.autoReconnect) { state, value -> state.copy(autoReconnect = value) }
        .combineWith(preferencesRepository.gridColumns) { state, value -> state.copy(gridColumns = value) }
        .combineWith(preferencesRepository.uiScale) { state, value -> state.copy(uiScale = value) }
        .combineWith(preferencesRepository.fontScale) { state, value -> state.copy(fontScale = value) }
        .combineWith(preferencesRepository.animationsEnabled) { state, value -> state.copy(animationsEnabled = value) }
        .combineWith(preferencesRepository.focusHighlightColor) { state, value -> state.copy(focusHighlightColor = value) }
        .combineWith(preferencesRepository.backgroundImage) { state, value -> state.copy(backgroundImage = value) }
        .combineWith(preferencesRepository.cardStyle) { state, value -> state.copy(cardStyle = value) }
        .combineWith(preferencesRepository.showRecentlyWatched) { state, value -> state.copy(showRecentlyWatched = value) }
        .combineWith(preferencesRepository.recentlyWatchedLimit) { state, value -> state.copy(recentlyWatchedLimit = value) }
        .combineWith(preferencesRepository.searchHistoryEnabled) { state, value -> state.copy(searchHistoryEnabled = value) }
        .combineWith(preferencesRepository.keepScreenOn) { state, value -> state.copy(keepScreenOn = value) }
        .combineWith(preferencesRepository.pipEnabled) { state, value -> state.copy(pipEnabled = value) }
        .combineWith(preferencesRepository.backgroundPlayback) { state, value -> state.copy(backgroundPlayback = value) }
        .combineWith(preferencesRepository.deinterlaceMode) { state, value -> state.copy(deinterlaceMode = value) }
        .combineWith(preferencesRepository.videoScaling) { state, value -> state.copy(videoScaling = value) }
        .combineWith(preferencesRepository.audioDelay) { state, value -> state.copy(audioDelay = value) }
        .combineWith(preferencesRepository.subtitleDelay) { state, value -> state.copy(subtitleDelay = value) }
        .combineWith(preferencesRepository.externalPlayerEnabled) { state, value -> state.copy(externalPlayerEnabled = value) }
        .combineWith(preferencesRepository.externalPlayerPackage) { state, value -> state.copy(externalPlayerPackage = value) }
        .combineWith(preferencesRepository.vodSortOrder) { state, value -> state.copy(vodSortOrder = value) }
        .combineWith(preferencesRepository.seriesSortOrder) { state, value -> state.copy(seriesSortOrder = value) }
        .combineWith(preferencesRepository.liveSortOrder) { state, value -> state.copy(liveSortOrder = value) }
        .combineWith(preferencesRepository.multiViewEnabled) { state, value -> state.copy(multiViewEnabled = value) }
        .combineWith(preferencesRepository.debugOverlayEnabled) { state, value -> state.copy(debugOverlayEnabled = value) }
        .combineWith(preferencesRepository.loggingEnabled) { state, value -> state.copy(loggingEnabled = value) }
        .combineWith(preferencesRepository.crashReportsEnabled) { state, value -> state.copy(crashReportsEnabled = value) }
        .combineWith(preferencesRepository.networkCacheSize) { state, value -> state.copy(networkCacheSize = value) }
        .combine(preferencesRepository.confirmExit) { state, value -> state.copy(confirmExit = value) }
        .collect {
            // The last step is the library combine, so no state arrives here until confirmExit has
            // emitted at least once. A change to confirmExit alone re-emits the latest upstream
            // state with only that field replaced. For example, if confirmExit switches from false
            // to true, the previous state is copied with confirmExit = true and passed here.
            // collect delivers values to syncState.update one at a time and in order, because it
            // does not take the next value until this block returns.
            syncState.update(it)
        }
}
