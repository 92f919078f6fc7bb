/*
 * Folds one of three upstream emissions into the owner's uiState, with the branch fixed at
 * construction by caseIndex: 0 takes a settings snapshot, 1 takes a list of index-job rows, and
 * any other value takes live onboarding rows. Each branch casts the untyped value to the type its
 * case expects, so each instance must collect the matching flow or the cast throws. Every write
 * goes through MutableStateFlow.update, which may rerun its lambda when another writer changes
 * state first, so the lambdas only read their input and the current state. Branches 1 and 2 filter
 * by the provider list that branch 0 writes, so warnings and onboarding rows for a removed
 * provider drop out on those branches' next emission. Branch 0 also cancels the registry's index
 * jobs for providers that vanished from the snapshot.
 */
package app.brarevel.ui4

import app.download.PlayerUiUtils
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The owner supplies both uiState and jobRegistry. caseIndex selects the branch in emit and does
 * not change after construction, so one instance handles one kind of emission.
 */
class SyncStateUpdater(
    @JvmField val owner: MainViewModel,
    @JvmField val caseIndex: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only 0 and 1 are matched exactly. Every other index, including negative ones, falls
        // through to the onboarding branch.
        when (caseIndex) {
            0 -> {
                // Throws ClassCastException if this instance is attached to a flow that emits
                // anything other than a SettingsSnapshot.
                val snapshot = value as SettingsSnapshot
                // The provider ids are read before the update so they can be compared with the new
                // list afterwards. Reading them after the update would return the snapshot's own
                // ids, and the removal set would always be empty.
                val previousProviderIds = owner.uiState.value.providers.map { it.id }.toSet()
                // The lambda builds the whole new state from the snapshot plus a few carried-over
                // fields. It has no side effects, so rerunning it on contention is harmless.
                owner.uiState.update { state ->
                    val videoFormat = snapshot.videoFormat
                    val summary = StatusSummary(
                        videoFormat,
                        snapshot.videoHeight,
                        snapshot.videoDecoder,
                        snapshot.audioFormat,
                        snapshot.audioDecoder,
                        snapshot.audioPath,
                        snapshot.subtitlePath,
                        if (videoFormat != null) {
                            // The supported flag is only checked when a video format is known. A
                            // null format is reported as unsupported instead of being passed to
                            // PlayerUiUtils.
                            PlayerUiUtils.isVideoFormatSupported(videoFormat, snapshot.videoHeight, snapshot.subtitlePath)
                        } else {
                            false
                        },
                        snapshot.playbackCheckedAtMs
                    )
                    // The mode also sets the boolean flag below: 1 or 2 switches
                    // internetSpeedMonitoring on, and any other value, such as 0 or 3, switches it
                    // off.
                    val mode = snapshot.internetSpeedMonitoringMode
                    val speedMbps = snapshot.lastSpeedTestMbps
                    // A result exists only when a speed value was stored. Missing pieces get
                    // fallbacks, so 42.0 Mbps with no timestamp or status becomes a result at 0L
                    // with status "UNKNOWN", while latency and the manual flag pass through as
                    // they are.
                    val lastSpeedTest = if (speedMbps != null) {
                        SpeedTestResult(
                            speedMbps,
                            snapshot.lastSpeedTestAtMs ?: 0L,
                            snapshot.lastSpeedTestStatus ?: "UNKNOWN",
                            snapshot.lastSpeedTestLatencyMs,
                            snapshot.lastSpeedTestManual
                        )
                    } else {
                        null
                    }
                    // The last four summary values are not part of the snapshot and carry over.
                    val statusSummary = summary.copy(
                        streamBitrateKbps = state.statusSummary.streamBitrateKbps,
                        bufferedMs = state.statusSummary.bufferedMs,
                        droppedFrames = state.statusSummary.droppedFrames,
                        networkType = state.statusSummary.networkType
                    )
                    // Fields not named in this copy, such as providerWarnings or the onboarding
                    // maps, keep their current values. The other branches own those fields.
                    state.copy(
                        providers = snapshot.providers,
                        selectedProviderId = snapshot.selectedProviderId,
                        internetSpeedMonitoringMode = mode,
                        internetSpeedCheckIntervalMinutes = snapshot.internetSpeedCheckIntervalMinutes,
                        internetSpeedMonitoring = mode == 1 || mode == 2,
                        themeMode = snapshot.themeMode,
                        accentColor = snapshot.accentColor,
                        uiScale = snapshot.uiScale,
                        animationsEnabled = snapshot.animationsEnabled,
                        clockVisible = snapshot.clockVisible,
                        startScreen = snapshot.startScreen,
                        autoStartOnBoot = snapshot.autoStartOnBoot,
                        defaultPlayer = snapshot.defaultPlayer,
                        hardwareDecoding = snapshot.hardwareDecoding,
                        autoFrameRate = snapshot.autoFrameRate,
                        tunneledPlayback = snapshot.tunneledPlayback,
                        resumePlayback = snapshot.resumePlayback,
                        autoPlayNextEpisode = snapshot.autoPlayNextEpisode,
                        bufferDurationMs = snapshot.bufferDurationMs,
                        liveBufferDurationMs = snapshot.liveBufferDurationMs,
                        seekForwardSeconds = snapshot.seekForwardSeconds,
                        seekBackwardSeconds = snapshot.seekBackwardSeconds,
                        preferredAudioLanguage = snapshot.preferredAudioLanguage,
                        preferredSubtitleLanguage = snapshot.preferredSubtitleLanguage,
                        subtitlesEnabled = snapshot.subtitlesEnabled,
                        subtitleTextSize = snapshot.subtitleTextSize,
                        subtitleBackground = snapshot.subtitleBackground,
                        channelLogosVisible = snapshot.channelLogosVisible,
                        channelNumbersVisible = snapshot.channelNumbersVisible,
                        zapBannerDurationSeconds = snapshot.zapBannerDurationSeconds,
                        epgDaysAhead = snapshot.epgDaysAhead,
                        epgTimeShiftMinutes = snapshot.epgTimeShiftMinutes,
                        liveSortOrder = snapshot.liveSortOrder,
                        movieSortOrder = snapshot.movieSortOrder,
                        seriesSortOrder = snapshot.seriesSortOrder,
                        hideEmptyCategories = snapshot.hideEmptyCategories,
                        parentalControlEnabled = snapshot.parentalControlEnabled,
                        adultContentHidden = snapshot.adultContentHidden,
                        recentlyWatchedLimit = snapshot.recentlyWatchedLimit,
                        favoritesFirst = snapshot.favoritesFirst,
                        catchupEnabled = snapshot.catchupEnabled,
                        externalPlayerPackage = snapshot.externalPlayerPackage,
                        lastSpeedTest = lastSpeedTest,
                        keepScreenOn = snapshot.keepScreenOn,
                        lowLatencyLive = snapshot.lowLatencyLive,
                        streamFormat = snapshot.streamFormat,
                        layoutPreferences = snapshot.layoutPreferences,
                        gridColumns = snapshot.gridColumns,
                        posterSize = snapshot.posterSize,
                        continueWatchingEnabled = snapshot.continueWatchingEnabled,
                        searchHistoryEnabled = snapshot.searchHistoryEnabled,
                        remoteShortcutPreferences = snapshot.remoteShortcutPreferences,
                        hiddenCategoryIds = snapshot.hiddenCategoryIds,
                        playbackPreferences = snapshot.playbackPreferences,
                        autoRefreshEnabled = snapshot.autoRefreshEnabled,
                        autoRefreshIntervalHours = snapshot.autoRefreshIntervalHours,
                        refreshOnStart = snapshot.refreshOnStart,
                        lastRefreshAtMs = snapshot.lastRefreshAtMs,
                        diagnosticsEnabled = snapshot.diagnosticsEnabled,
                        diagnosticsPreferences = snapshot.diagnosticsPreferences,
                        crashReportsEnabled = snapshot.crashReportsEnabled,
                        debugOverlayEnabled = snapshot.debugOverlayEnabled,
                        developerModeEnabled = snapshot.developerModeEnabled,
                        onboardingCompleted = snapshot.onboardingCompleted,
                        // Keeps the current value instead of taking one from the snapshot.
                        premiumStatus = state.premiumStatus,
                        lowMemoryMode = snapshot.lowMemoryMode,
                        syncProfileOverride = snapshot.syncProfileOverride,
                        maxParallelSyncs = snapshot.maxParallelSyncs,
                        backgroundSyncEnabled = snapshot.backgroundSyncEnabled,
                        wifiOnlySync = snapshot.wifiOnlySync,
                        statusSummary = statusSummary
                    )
                }
                // Stops the index jobs of providers that are no longer present and drops their progress.
                val currentProviderIds = snapshot.providers.map { it.id }.toSet()
                // This is a set difference, so only disappearances count. For example, previous
                // {a, b, c} and current {b, d} give {a, c}, and the newly added d starts no job
                // here.
                val removedProviderIds = previousProviderIds - currentProviderIds
                if (removedProviderIds.isNotEmpty()) {
                    // The cleanup runs after the uiState update has returned, so the UI already
                    // lacks these providers when their jobs stop.
                    val jobRegistry = owner.jobRegistry
                    for (providerId in removedProviderIds) {
                        // The entry is taken out of the registry before it is cancelled, so the
                        // map holds no cancelled jobs. An id with no running job yields null, and
                        // the cancel is skipped.
                        val job = jobRegistry.jobs.remove(providerId)
                        job?.cancel()
                    }
                    // Subtracting the id set removes those keys from both maps in one atomic
                    // update. Entries for the remaining providers are untouched.
                    jobRegistry.stateFlow.update { state ->
                        state.copy(
                            indexProgress = state.indexProgress - removedProviderIds,
                            indexErrors = state.indexErrors - removedProviderIds
                        )
                    }
                }
                return
            }
            1 -> {
                // The generic element type is not checked by this cast. A wrong element type only
                // fails later, when a field such as providerId is read.
                val indexJobs = value as List<XtreamIndexJobEntity>
                // Each job becomes at most one warning line, grouped by provider. The four known
                // sections get display names, and any other section is lowercased with its first
                // letter capitalised, so "VOD" shows as "Vod".
                val grouped = indexJobs.groupBy { it.providerId }.mapValues { entry ->
                    entry.value.mapNotNull { job ->
                        val section = when (job.section) {
                            "LIVE" -> "Live TV"
                            "MOVIE" -> "Movies"
                            "SERIES" -> "Series"
                            "EPG" -> "EPG"
                            else -> job.section.lowercase().replaceFirstChar { char -> char.titlecase() }
                        }
                        // Only three states produce text, and they must match exactly. A MOVIE job
                        // in PARTIAL with 1200 rows gives "Background index: Movies partial: 1200
                        // indexed". A failure with a null lastError gets no ": ..." suffix.
                        // Providers left with no lines are dropped by the filter below.
                        when (job.state) {
                            "PARTIAL" -> "Background index: $section partial: ${job.indexedRows} indexed"
                            "FAILED_RETRYABLE" -> "Background index: $section retryable failed${job.lastError?.let { ": $it" }.orEmpty()}"
                            "FAILED_PERMANENT" -> "Background index: $section permanently failed${job.lastError?.let { ": $it" }.orEmpty()}"
                            else -> null
                        }
                    }
                }.filterValues { warnings ->
                    warnings.isNotEmpty()
                }
                // The active ids come from the state inside the lambda, so a provider list written
                // by branch 0 in between is honoured on a retry.
                owner.uiState.update { state1 ->
                    val activeProviderIds = state1.providers.map { it.id }.toSet()
                    // Old "Background index:" warnings are stripped and replaced by the freshly
                    // grouped ones, while other warnings for the same provider are kept; providers
                    // no longer present lose all their warnings. When a provider has entries on
                    // both sides, the kept list and the grouped list are joined.
                    val keptWarnings = state1.providerWarnings
                        .filterKeys { providerId -> providerId in activeProviderIds }
                        .mapValues { entry -> entry.value.filterNot { warning -> warning.startsWith("Background index:") } }
                        .filterValues { warnings -> warnings.isNotEmpty() }
                    // Grouped may still hold ids of removed providers, so the union is filtered
                    // again. Kept warnings come first. Example: kept {p1: [X]}, grouped {p1: [B1],
                    // p2: [B2]}, active {p1} gives {p1: [X, B1]}.
                    val backgroundWarnings = (keptWarnings.keys + grouped.keys)
                        .filter { providerId -> providerId in activeProviderIds }
                        .associateWith { providerId -> keptWarnings[providerId].orEmpty() + grouped[providerId].orEmpty() }
                    // Jobs for unknown sections are dropped from this map. The state is uppercased
                    // before it is matched, so "running" also counts as SYNCING. STALE is shown as
                    // QUEUED, and any unlisted state becomes PENDING.
                    val backgroundSectionStates = indexJobs
                        .filter { job -> job.providerId in activeProviderIds }
                        .mapNotNull { job ->
                            val section = job.section.uppercase()
                            when (section) {
                                "LIVE" -> "LIVE"
                                "MOVIE" -> "MOVIE"
                                "SERIES" -> "SERIES"
                                "EPG" -> "EPG"
                                else -> null
                            }?.let { sectionName ->
                                val status = when (job.state.uppercase()) {
                                    "RUNNING" -> SyncStatus.SYNCING
                                    "QUEUED" -> SyncStatus.QUEUED
                                    "SUCCESS" -> SyncStatus.READY
                                    "PARTIAL" -> SyncStatus.PARTIAL
                                    "FAILED_RETRYABLE" -> SyncStatus.FAILED
                                    "FAILED_PERMANENT" -> SyncStatus.FAILED
                                    "STALE" -> SyncStatus.QUEUED
                                    else -> SyncStatus.PENDING
                                }
                                // Each pair is then grouped by provider, and each group is turned
                                // into a map from section to status. When one provider has two
                                // jobs for the same section, the later job in the list wins.
                                job.providerId to (sectionName to status)
                            }
                        }
                        .groupBy({ entry -> entry.first }, { entry -> entry.second })
                        .mapValues { entry -> entry.value.toMap() }
                    // The warnings map is replaced whole, so providers that are no longer active
                    // lose even their warnings that are not about background indexing.
                    state1.copy(
                        providerWarnings = backgroundWarnings,
                        backgroundSectionStates = backgroundSectionStates
                    )
                }
                // Each branch returns explicitly, so only one branch's update runs per emission.
                return
            }
            else -> {
                // Unchecked cast, like the index branch: element types are only checked when a
                // row's fields are read.
                val onboardingRows = value as List<XtreamLiveOnboardingStateEntity>
                owner.uiState.update { state ->
                    val activeProviderIds = state.providers.map { it.id }.toSet()
                    // Rows for providers that are no longer active are ignored. If several rows
                    // share a providerId, associate keeps the last one.
                    val filteredOnboardingRows = onboardingRows.filter { row -> row.providerId in activeProviderIds }
                    val onboardingPhases = filteredOnboardingRows.associate { row -> row.providerId to row.phase }
                    // This repeats the filter from above with the same input and the same active
                    // set, so both maps cover exactly the same providers.
                    val filteredOnboardingRows2 = onboardingRows.filter { row -> row.providerId in activeProviderIds }
                    // Null text columns become empty strings, while numeric and error fields pass
                    // through unchanged.
                    val onboardingStates = filteredOnboardingRows2.associate { row ->
                        row.providerId to OnboardingUiModel(
                            phase = row.phase,
                            importStrategy = row.importStrategy ?: "",
                            acceptedRowCount = row.acceptedRowCount,
                            stagedFlushCount = row.stagedFlushCount,
                            syncProfileTier = row.syncProfileTier ?: "",
                            syncProfileBatchSize = row.syncProfileBatchSize,
                            syncProfileStrategy = row.syncProfileStrategy ?: "",
                            syncProfileLowMemory = row.syncProfileLowMemory,
                            syncProfileMemoryClassMb = row.syncProfileMemoryClassMb,
                            syncProfileAvailableMemMb = row.syncProfileAvailableMemMb,
                            lastError = row.lastError,
                            updatedAt = row.updatedAt
                        )
                    }
                    // Both maps are replaced wholesale, so a provider missing from this emission
                    // loses its phase and onboarding model.
                    state.copy(liveOnboardingPhases = onboardingPhases, liveOnboardingStates = onboardingStates)
                }
                return
            }
        }
    }
}
