/*
 * Holds the live guide's state and turns it into loaded channels and programmes. The guide's
 * selections live in state flows; guideRequestFlow combines them with the parental level, and the
 * collectors started in init load channels and programme windows and publish a GuideBaseSnapshot
 * into loadedContent. The methods below are the collectors' building blocks: category resolution,
 * channel loading with fallbacks, programme loading merged from two lookups, a short-EPG fallback
 * for some provider types, search and filtering. Jobs kept in fields let a newer run cancel or
 * skip an older one. A preview PlayerEngine is owned here, and previewGeneration is bumped each
 * time it is dropped, so late preview work can tell through isCurrentPreview that it is stale.
 */
package app.guide

import app.brarevel.async.ProgramSearchClearAction
import android.app.Application
import app.commands.GetCustomCategories as n_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.Result
import javax.inject.Provider as DependencyProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.backup.UnlockRepository as ParentalControlManager
import app.guide.EpgUiState as ChannelScreenState
import app.guide.ChannelMode as LiveChannelFilterMode
import app.guide.GuideDensity as GuideViewMode
import app.guide.GuideBaseRequest as GuideRequest
import app.guide.GuideChannelSelection as ChannelListing
import app.guide.GuideProgramsResult as ProgramLoadResult
import app.guide.GuideFallbackContext as GuideFetchContext
import app.guide.ProviderProgramSync as MissingProgramsTask
import app.guide.ProgramReminderLoader as ReminderClearTask
import app.brarevel.recording2.ProgramReminderRepository as ProgramReminderManager
import app.backup.RecordingManager
import app.brarevel.playback.PlayerEngine
import app.plugin.PluginManager
import app.brarevel.settings.ParentalControlRepository as AppPreferencesRepository
import app.live.translation.LivePreviewHandoffManager
import app.commands.RecordingScheduler
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.ItemService as CombinedM3uRepository
import repository.EpgRepository
import app.brarevel.sync.EpgSyncWriter as EpgSourceRepository
import app.brarevel.sync.CategoryRepository as FavoriteRepository
import app.brarevel.sync.ProviderRepository
import repository.ShortEpgRequest

/**
 * Hilt builds this view model. playerEngineProvider is a javax.inject Provider, so an engine is
 * asked for only when it is needed, not at construction.
 */
@HiltViewModel
class LiveChannelsViewModel @Inject constructor(
    val providerRepository: ProviderRepository,
    val combinedM3uRepository: CombinedM3uRepository,
    val channelRepository: ChannelRepository,
    val epgRepository: EpgRepository,
    val epgSourceRepository: EpgSourceRepository,
    val favoriteRepository: FavoriteRepository,
    val preferencesRepository: AppPreferencesRepository,
    val parentalControlManager: ParentalControlManager,
    val programReminderManager: ProgramReminderManager,
    val mediaSession: n_2,
    val recordingScheduler: RecordingScheduler,
    val recordingManager: RecordingManager,
    val playerEngineProvider: DependencyProvider<PlayerEngine>,
    val pluginManager: PluginManager,
    val livePreviewHandoffManager: LivePreviewHandoffManager,
    val application: Application
) : ViewModel() {
    /**
     * The running EPG override search. resetFilters cancels it, and epgOverrideSearchJob reads and
     * writes this same field.
     */
    var epgOverrideJob: Job? = null
    /**
     * fetchMissingPrograms cancels the previous value before it launches a new one, so only the
     * latest missing-programme fetch keeps running.
     */
    var programFetchJob: Job? = null
    /**
     * publishSnapshot cancels and clears this before it publishes a new snapshot.
     */
    var snapshotJob: Job? = null
    /**
     * The next-page load. requestMoreChannels starts another one only when this is null or no
     * longer active.
     */
    var loadJob: Job? = null
    /**
     * The preview engine owned by this view model. releasePlayer stops and releases it,
     * stopChannelIfCurrent may hand it off instead, and onCleared releases it.
     */
    var previewEngine: PlayerEngine? = null
    /**
     * Bumped each time the preview is dropped. Work that captured generation 4 fails
     * isCurrentPreview once releasePlayer has made it 5, even when it targets the same channel.
     */
    var previewGeneration: Long = 0L
    /**
     * Cancelled and nulled together with the engine, in both releasePlayer and
     * stopChannelIfCurrent.
     */
    var previewJob: Job? = null
    var previewStateJob: Job? = null

    /**
     * The initial state is built from positional arguments. It starts on the -1000000 category,
     * the ALL channel mode and COMPACT density, matching the separate flows declared below.
     */
    val uiState = MutableStateFlow(
        run {
            // Worked example: with an anchor of 10:00, the window runs from 09:00 to 16:00.
            val anchor = ChannelScreenState.initialTime
            ChannelScreenState(
                null, "", "", null, emptyList(), -1000000L, "", false,
                LiveChannelFilterMode.ALL, GuideViewMode.COMPACT, 0, false, emptySet(), emptyList(), emptyMap(),
                true, false, null, 0, 0, 0, null, false,
                // guide window: one hour back, six hours ahead
                anchor, anchor - 3600000L, anchor + 21600000L,
                null, null, false, null, false, null, null
            )
        }
    )
    /** [uiState] under the name the guide's load (ProviderStateUpdater) sets it by. */
    val uiStateFlow: MutableStateFlow<ChannelScreenState> get() = uiState

    /**
     * -1000000 is the id that buildCategoryList gives the synthetic All Channels entry.
     */
    val selectedCategoryId = MutableStateFlow(-1000000L)
    /**
     * Written by setCurrentTime. Each change re-emits guideRequestFlow.
     */
    val currentTime = MutableStateFlow(System.currentTimeMillis())
    /**
     * One of the five inputs of guideRequestFlow, so toggling it re-emits the request.
     */
    val showSearch = MutableStateFlow(false)

    /** Turns [showSearch] off (the first commit's bound reference, guide/PlayerActionReference 1; no built control runs it). */
    fun hideSearch() {
        showSearch.value = false
    }
    /**
     * Read by filterChannels' mode check through its ordinal. setChannelMode writes it and
     * persists it.
     */
    val filterMode = MutableStateFlow(LiveChannelFilterMode.ALL)
    val viewMode = MutableStateFlow(GuideViewMode.COMPACT)
    /**
     * Also exposed as showHidden.
     */
    val isLoading = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    /**
     * selectChannel always resets this to null, even when the category is unchanged.
     */
    val pendingChannelId = MutableStateFlow(null as Long?)
    /**
     * Only its changes matter. A bump re-emits guideRequestFlow even when every other input is the
     * same.
     */
    val refreshCounter = MutableStateFlow(0)
    /**
     * Stays null until the first publishSnapshot. While it is null, requestMoreChannels and
     * selectChannel's parental bookkeeping do nothing.
     */
    val loadedContent = MutableStateFlow<GuideBaseSnapshot?>(null)

    val filterState = MutableStateFlow(EpgOverrideUiState())
    /**
     * A read-only view of filterState for observers. Writes go through filterState or its aliases.
     */
    val filterStateFlow: StateFlow<EpgOverrideUiState> = filterState.asStateFlow()
    /** [filterState] and [epgOverrideJob] under the names the EPG override's search and choice read (async/EpgOverrideReference). */
    val epgOverrideState: MutableStateFlow<EpgOverrideUiState> get() = filterState
    /**
     * Assigning here replaces epgOverrideJob, so resetFilters will cancel the job stored through
     * this name.
     */
    var epgOverrideSearchJob: Job?
        get() = epgOverrideJob
        set(value) { epgOverrideJob = value }

    /**
     * Updated before the background save runs, so the UI shows the change at once.
     */
    val reminderState = MutableStateFlow(ProgramReminderUiState())
    val reminderStateFlow: StateFlow<ProgramReminderUiState> = reminderState.asStateFlow()

    var programsCache: Any = emptyMap<String, List<Program>>()

    /** The combined profile's categories by id (CombinedGuideDependenciesBuilder), as its guide loads them. */
    @JvmField
    var lastProgramMap: Map<Long, Any?> = emptyMap()

    /**
     * Each launch runs in viewModelScope and is cancelled when the view model is cleared.
     * Launching does not wait for the coroutine to finish, so the settings load is only started
     * first; the collectors can begin before it finishes.
     */
    init {
        // The guide's stored view (density, channel mode, favourites and with-guide-only, start category, time) first.
        viewModelScope.launch { SettingsLoadLambda(this@LiveChannelsViewModel).run { invoke() } }
        viewModelScope.launch(block = ProviderContentCollector(this))
        viewModelScope.launch { ChannelListCollector(this, this@LiveChannelsViewModel) }
        viewModelScope.launch(block = GuideProgramCollector(this))
        viewModelScope.launch(block = ClockTickCollector(this))
        viewModelScope.launch { watchGuideState() }
    }

    /**
     * Output order is: the first -999 extra category, the other extras, an optional synthetic All
     * Channels, then the provider categories. Any further -999 extras are dropped, because the
     * filter removes every -999 id while only the first was added. Example: categories with counts
     * 5 and 7 give All Channels a count of 12.
     */
    fun buildCategoryList(
        categories: List<Category>,
        extraCategories: List<Category>,
        includeAllChannels: Boolean
    ): List<Category> {
        val pinned = extraCategories.firstOrNull { it.id == -999L }
        return buildList {
            // the -999 category always comes first
            if (pinned != null) {
                add(pinned)
            }
            addAll(extraCategories.filter { it.id != -999L })
            if (includeAllChannels) {
                add(
                    Category(
                        id = -1000000L,
                        name = "All Channels",
                        type = ContentType.LIVE,
                        count = categories.sumOf { it.count }
                    )
                )
            }
            addAll(categories)
        }
    }

    /**
     * A blank query, including one made only of spaces, uses the snapshot's channels and
     * programmes; any other query goes through searchGuide. The counts and guideIncomplete are
     * computed on the unfiltered channels, so the filter chips do not change them.
     */
    suspend fun filterChannels(
        snapshot: GuideBaseSnapshot,
        query: String,
        onlyWithGuide: Boolean,
        filterMode: LiveChannelFilterMode
    ): ChannelFilterResult {
        val trimmedQuery = query.trim()
        val (channels, programsByChannel) = if (trimmedQuery.isBlank()) {
            snapshot.visibleChannels to snapshot.baseProgramsByChannel
        } else {
            searchGuide(snapshot, trimmedQuery)
        }
        val filtered = channels.filter { channel ->
            val key = channel.guideKey()
            // A channel without a guide key has no programmes, so it drops out under onlyWithGuide
            // and under modes 1 and 2.
            val programs = key?.let { programsByChannel[it] ?: emptyList() } ?: emptyList()
            val passesGuide = !(onlyWithGuide && programs.isEmpty())
            // The mode is matched by ordinal, so the enum's declaration order decides which branch
            // applies.
            val matchesMode = when (filterMode.ordinal) {
                0 -> true
                // The interval is half-open: a 10:00–11:00 programme counts as on now at an anchor
                // of 10:00 but not at 11:00.
                1 -> programs.any { it.startTime <= snapshot.guideAnchorTime && snapshot.guideAnchorTime < it.endTime }
                2 -> programs.any { hasCatchUp(channel, it, snapshot.guideAnchorTime) }
                else -> throw NoWhenBranchMatchedException()
            }
            passesGuide && matchesMode
        }
        val withGuideCount = channels.count { channel ->
            val key = channel.guideKey()
            key != null && !(programsByChannel[key] ?: emptyList()).isEmpty()
        }
        // Looks at every list in the map, not only those of the listed channels. A programme
        // ending exactly at guideWindowStart does not count.
        val hasCurrentPrograms = programsByChannel.values.any { list -> list.any { it.endTime > snapshot.guideWindowStart } }
        // Example: three channels whose programmes all end before the window start give
        // withGuideCount 3 but no current programmes, so the guide is marked incomplete.
        val guideIncomplete = channels.isNotEmpty() && (withGuideCount == 0 || !hasCurrentPrograms)
        return ChannelFilterResult(filtered, programsByChannel, channels.size, withGuideCount, guideIncomplete)
    }

    suspend fun loadChannels(
        providerId: Long,
        categoryId: Long,
        limit: Int,
        hiddenCategoryIds: Set<Long>,
        favoritesOnly: Boolean,
        favoriteIds: Set<Long>
    ): List<Channel> {
        // Only a positive provider with either All Channels (-1000000) or a non-negative category
        // id is queried. The -999 category and every other negative id yield an empty list without
        // any repository call.
        if (providerId <= 0L || categoryId != -1000000L && (categoryId == -999L || categoryId < 0L)) {
            return emptyList()
        }
        // The first query uses the flag set to true. Only when it returns nothing is the same
        // query repeated with the flag false.
        var channels = channelRepository.getChannels(providerId, categoryId, true, limit)
        if (channels.isEmpty()) {
            channels = channelRepository.getChannels(providerId, categoryId, false, limit)
        }
        if (hiddenCategoryIds.isNotEmpty()) {
            // Channels with a null categoryId are always kept.
            channels = channels.filter { it.categoryId?.let(hiddenCategoryIds::contains) != true }
        }
        if (favoritesOnly) {
            // The favourites filter applies after hidden categories are removed, so a favourite in
            // a hidden category is not returned.
            return channels.filter { it.id in favoriteIds }
        }
        return channels
    }

    suspend fun fetchFallbackGuide(
        provider: Provider,
        providerId: Long,
        channels: List<Channel>,
        programs: Map<String, List<Program>>,
        startTime: Long,
        endTime: Long
    ): Map<String, List<Program>> {
        // The fallback applies only to Xtream Codes and Stalker portal providers whose guide
        // policy is neither EXTERNAL_ONLY nor DISABLED. Every other case returns an empty map
        // without a request.
        if (provider.guideSourcePolicy == GuideSourcePolicy.EXTERNAL_ONLY ||
            provider.guideSourcePolicy == GuideSourcePolicy.DISABLED ||
            provider.type != ProviderType.XTREAM_CODES && provider.type != ProviderType.STALKER_PORTAL
        ) {
            return emptyMap()
        }
        val missing = channels.filter { channel ->
            val key = channel.guideKey()
            // A channel needs a guide key and a positive streamId, and must have no programmes
            // yet.
            key != null && channel.streamId > 0L && programs[key].isNullOrEmpty()
        }
        if (missing.isEmpty()) {
            return emptyMap()
        }
        // At most ten channels are requested per call. Channels beyond the first ten stay missing
        // until a later call.
        val batch = missing.take(10)
        val requests = batch.map { ShortEpgRequest(it.epgChannelId, it.streamId) }
        val results = epgRepository.fetchShortEpg(providerId, requests, 6, startTime, endTime)
        return batch.mapNotNull { channel ->
            val success = results[ShortEpgRequest(channel.epgChannelId, channel.streamId)] as? Result.Success<*>
            @Suppress("UNCHECKED_CAST")
            val data = success?.data as List<Program>? ?: emptyList()
            // Clipped to the window and sorted by start. Example: with a window of 09:00–16:00, a
            // programme running 08:30–09:00 is dropped and one running 08:30–09:30 is kept.
            val inWindow = data.filter { it.endTime > startTime && it.startTime < endTime }
                .sortedBy { it.startTime }
            val key = channel.guideKey()
            if (key != null && inWindow.isNotEmpty()) key to inWindow else null
        }.toMap()
    }

    /**
     * Both the generation and the preview channel must still match. Either releasing the player or
     * switching channels makes older work stale.
     */
    fun isCurrentPreview(generation: Long, channelId: Long): Boolean {
        if (generation == previewGeneration) {
            val current = uiState.value.previewChannelId
            if (current != null && current == channelId) {
                return true
            }
        }
        return false
    }

    fun publishSnapshot(
        providerId: Long,
        providerName: String,
        sourceLabel: String,
        categoryName: String,
        categories: List<Category>,
        request: GuideRequest,
        listing: ChannelListing,
        programs: ProgramLoadResult
    ) {
        // Cancels any earlier snapshot job so it cannot follow with an older result.
        snapshotJob?.cancel()
        snapshotJob = null
        // only the first page of 60 channels is shown
        val visibleChannels = listing.channels.take(60)
        // The same condition under which loadChannels issues a query: a positive provider with All
        // Channels or a non-negative category id.
        val pagedQuery = providerId > 0L &&
            (request.resolvedCategoryId == -1000000L || request.resolvedCategoryId != -999L && request.resolvedCategoryId >= 0L)
        val now = System.currentTimeMillis()
        // Counts only the visible channels, while hasCurrentPrograms below scans the whole
        // programme map.
        val withGuideCount = visibleChannels.count { channel ->
            val key = channel.guideKey()
            key != null && !(programs.programsByChannel[key] ?: emptyList()).isEmpty()
        }
        val hasCurrentPrograms = programs.programsByChannel.values.any { list ->
            list.any { it.endTime > request.windowStart }
        }
        val guideIncomplete = visibleChannels.isNotEmpty() && (withGuideCount == 0 || !hasCurrentPrograms)
        // A paged query returns one page of 60 less the hidden and protected channels, so, until a raw page is empty, more rows may
        // exist. Otherwise the whole list is loaded, and anything cut off by the take(60) counts
        // as more.
        val hasMore = if (pagedQuery) {
            true
        } else {
            listing.channels.size > visibleChannels.size
        }
        // The arguments are positional, so their order must follow GuideBaseSnapshot's
        // constructor. The 60 is the page size.
        loadedContent.value = GuideBaseSnapshot(
            providerId, providerName, sourceLabel, categoryName, categories, request.resolvedCategoryId,
            request.parentalControlLevel, request.favoritesOnly, listing.favoriteIds, listing.channels,
            visibleChannels, programs.programsByChannel, programs.failedCount, now, withGuideCount,
            guideIncomplete, request.anchorTime, request.windowStart, request.windowEnd, request.hiddenCategoryIds,
            60, hasMore
        )
    }

    /**
     * Tries, in order: All Channels if it is listed; the requested category if it is visible; then
     * the first visible category. An empty pinned -999 category is skipped when hideEmptyPinned is
     * set. The last resort is the first category, or -1000000 for an empty list.
     */
    fun resolveCategoryId(
        categoryId: Long,
        categories: List<Category>,
        parentalControlLevel: Int,
        unlockedCategoryIds: Set<Long>,
        hideEmptyPinned: Boolean
    ): Long {
        val exists = categories.any { it.id == categoryId }
        // If -1000000 is requested but not listed, category is null and resolution falls through
        // to the fallback search.
        if (categoryId == -1000000L && exists) {
            return -1000000L
        }
        val category = categories.firstOrNull { it.id == categoryId }
        // Example: a requested adult category at parental level 2 that has not been unlocked is
        // not visible, so the first visible category is returned instead.
        if (category != null && isCategoryVisible(category, parentalControlLevel, unlockedCategoryIds)) {
            if (hideEmptyPinned && category.id == -999L && category.count <= 0) {
                val allChannels = categories.firstOrNull { it.id == -1000000L }
                if (allChannels != null) {
                    return allChannels.id
                }
                // Reached only when no All Channels entry exists.
                val firstVisible = categories.firstOrNull {
                    !(it.id == -999L && it.count <= 0) && isCategoryVisible(it, parentalControlLevel, unlockedCategoryIds)
                }
                if (firstVisible != null) {
                    return firstVisible.id
                }
                // This last resort ignores visibility and may return a hidden category or the
                // empty pinned one.
                return categories.firstOrNull()?.id ?: -1000000L
            }
            return category.id
        }
        val fallback = categories.firstOrNull {
            if (hideEmptyPinned && it.id == -999L && it.count <= 0) {
                false
            } else {
                isCategoryVisible(it, parentalControlLevel, unlockedCategoryIds)
            }
        }
        if (fallback != null) {
            return fallback.id
        }
        // Like above, this final choice ignores visibility.
        return categories.firstOrNull()?.id ?: -1000000L
    }

    fun fetchMissingPrograms(request: GuideFetchContext, channels: List<Channel>, programs: Map<String, List<Program>>) {
        // Cancelling comes before the empty check, so a call with no channels still stops a
        // pending fetch.
        programFetchJob?.cancel()
        if (channels.isEmpty()) {
            return
        }
        programFetchJob = viewModelScope.launch { MissingProgramsTask(this@LiveChannelsViewModel, channels, programs, request)() }
    }

    /**
     * The reminder button of a programme whose reminder is set (ProgramRecordAction): takes the
     * reminder away, as toggleProgramReminder does for a scheduled one.
     */
    fun markProgramWatched(channel: Channel, program: Program) = toggleProgramReminder(channel, program)

    /** Unlocks [categoryId] of [providerId] for the session with the parental [pin], as the live list does; a wrong PIN is an error. */
    suspend fun unlockCategory(providerId: Long, categoryId: Long, pin: String): app.brarevel.domain.model.Result<Unit> =
        usecase.AuthPreferenceUseCase(preferencesRepository, parentalControlManager)(app.commands.UnlockParentalCategoryCommand(providerId, categoryId, pin))

    fun toggleProgramReminder(channel: Channel, program: Program) {
        // Uses the programme's provider when it is positive, otherwise the channel's. Nothing
        // happens when neither is positive or the channel id is blank.
        val providerId = program.providerId.takeIf { it > 0L } ?: channel.providerId
        val channelId = program.channelId
        if (providerId > 0L && channelId.isNotBlank()) {
            val current = reminderState.value
            // Read before the state update below, so saveRecording receives the state from before
            // this tap.
            val wasScheduled = current.matches(providerId, program.startTime, channelId, program.title) &&
                current.isScheduled
            reminderState.update { ProgramReminderUiState.copyForProvider(it, providerId, channelId, program.title, program.startTime) }
            viewModelScope.launch {
                saveRecording(wasScheduled, providerId, channelId, program, channel)
            }
        }
    }

    /**
     * The value changes immediately; TimeChangedTask runs afterwards in its own coroutine.
     */
    fun setCurrentTime(time: Long) {
        currentTime.value = time
        viewModelScope.launch(block = TimeChangedTask(this, time))
    }

    suspend fun searchGuide(snapshot: GuideBaseSnapshot, query: String): Pair<List<Channel>, Map<String, List<Program>>> {
        // Channels matching by name or category name keep their full lineup. Channels found only
        // through a programme hit show just those hits. Example: for "news", a channel named "News
        // 24" shows its whole guide, while a channel named "Movies" with a programme "Evening
        // News" shows only that programme.
        val channels = loadCategoryChannels(snapshot)
        val matchingChannels = channels.filter { channel ->
            channel.name.contains(query, ignoreCase = true) ||
                channel.categoryName?.contains(query, ignoreCase = true) == true
        }
        val matchingKeys = matchingChannels.mapNotNull { it.guideKey() }.toSet()
        // Negative ids such as -1000000 or -999 search across all categories.
        val categoryFilter = snapshot.selectedCategoryId.takeIf { it >= 0L }
        val foundPrograms = epgRepository.searchPrograms(
            snapshot.providerId, query, snapshot.guideWindowStart, snapshot.guideWindowEnd, categoryFilter
        ).first()
        val foundByChannel = foundPrograms.groupBy { it.channelId }
        val foundKeys = foundByChannel.keys
        // Keeps the channel list's order and caps the result at one page of 60.
        val resultChannels = buildList {
            for (channel in channels) {
                val key = channel.guideKey()
                if (key == null || key !in matchingKeys && key !in foundKeys) {
                    continue
                }
                add(channel)
            }
        }.take(60)
        val keys = resultChannels.mapNotNull { it.guideKey() }.distinct()
        // Only name-matched channels whose lineup is not already in the snapshot are fetched.
        val keysToFetch = keys.filter { it in matchingKeys && !snapshot.baseProgramsByChannel.containsKey(it) }
        val fetched = if (keysToFetch.isEmpty()) {
            emptyMap()
        } else {
            epgRepository.getProgramsForChannels(snapshot.providerId, keysToFetch, snapshot.guideWindowStart, snapshot.guideWindowEnd)
        }
        val resultPrograms = keys.associateWith { key ->
            if (key in matchingKeys) {
                snapshot.baseProgramsByChannel[key] ?: fetched[key] ?: emptyList()
            } else {
                foundByChannel[key] ?: emptyList()
            }
        }
        return resultChannels to resultPrograms
    }

    fun releasePlayer() {
        val engine = previewEngine
        // With no engine, nothing happens, and uiState's preview fields are left as they are.
        if (engine != null) {
            // Bumped before anything else, so work still in flight fails isCurrentPreview from
            // this point on.
            previewGeneration += 1L
            previewJob?.cancel()
            previewStateJob?.cancel()
            previewJob = null
            previewStateJob = null
            // The handoff session is cleared before the engine is stopped and released.
            livePreviewHandoffManager.clearSessionFor(engine)
            engine.stop()
            engine.release()
            previewEngine = null
            uiState.update {
                it.copy(previewPlayerEngine = null, isPreviewLoading = false, previewErrorMessage = null, previewChannelId = null)
            }
        }
    }

    /** The EPG override's channel loses its manual guide choice (ChannelDetails' Remove); the override closes. */
    fun clearEpgOverride() {
        // Does nothing when no channel is open in the override.
        val channel = filterState.value.channel ?: return
        viewModelScope.launch {
            // Clears the override first, then closes it, then bumps refreshCounter so the guide
            // reloads with the channel's default guide source.
            epgSourceRepository.clearChannelEpgOverride(channel.providerId, channel.id)
            resetFilters()
            incrementRefreshCounter()
        }
    }

    fun resetFilters() {
        // Cancels the search before resetting, so a late search result cannot refill the fresh
        // state.
        epgOverrideJob?.cancel()
        filterState.value = EpgOverrideUiState()
    }

    /** The EPG override closes ([resetFilters]), under the name the first commit's EpgOverrideDismissAction calls. */
    fun dismissEpgOverride() = resetFilters()

    /** ContentLambda's confirm button hands its state here; no job of the guide asks for more (in no file). */
    fun confirm(state: Any) = Unit

    fun resetState() {
        // Clears only the recording message and the pending conflict; every other field stays as
        // it is.
        uiState.update { it.copy(recordingMessage = null, pendingRecordingConflict = null) }
    }

    /**
     * The inner combine turns the five selections into a GuideSelectionSeed. The outer combine
     * pairs it with the parental level. A change to any of the six inputs emits a new pair.
     */
    fun guideRequestFlow() = combine(
        combine(selectedCategoryId, pendingChannelId, currentTime, showSearch, refreshCounter, GuideWindowSuspendLambda(null) as suspend (Long, Long?, Long, Boolean, Int) -> GuideSelectionSeed),
        preferencesRepository.parentalControlLevel,
        ::Pair
    )

    fun stopChannelIfCurrent(channel: Channel) {
        val engine = previewEngine
        if (engine != null) {
            val currentId = uiState.value.previewChannelId
            // promotePendingFullscreen is asked only when the preview is this channel. Otherwise
            // the && short-circuits and the player is released below.
            if (currentId != null && currentId == channel.id && livePreviewHandoffManager.promotePendingFullscreen(channel.id, engine)) {
                // the engine was handed off, so it is neither stopped nor released here
                previewGeneration += 1L
                previewJob?.cancel()
                previewStateJob?.cancel()
                previewJob = null
                previewStateJob = null
                previewEngine = null
                uiState.update {
                    it.copy(previewPlayerEngine = null, isPreviewLoading = false, previewErrorMessage = null, previewChannelId = null)
                }
                return
            }
        }
        // Reached when there is no engine, the preview is a different channel, or the handoff was
        // refused.
        releasePlayer()
    }

    /**
     * Stops and releases the engine directly. It neither clears the handoff session nor bumps
     * previewGeneration, unlike releasePlayer.
     */
    override fun onCleared() {
        previewJob?.cancel()
        previewStateJob?.cancel()
        previewEngine?.stop()
        previewEngine?.release()
        previewEngine = null
    }

    suspend fun loadPrograms(startTime: Long, endTime: Long, channels: List<Channel>): ProgramLoadResult {
        if (channels.isEmpty()) {
            return ProgramLoadResult(emptyMap(), 0)
        }
        // Each provider's channels are loaded separately. putAll lets a later provider overwrite
        // an earlier one's entry for the same guide key.
        val channelsByProvider = channels.groupBy { it.providerId }
        val programs = buildMap<String, List<Program>> {
            for ((providerId, providerChannels) in channelsByProvider) {
                putAll(loadProviderPrograms(providerId, providerChannels, startTime, endTime).programsByChannel)
            }
        }
        channels.mapNotNull { it.guideKey() }.distinct()
        // The count covers all the channels, across every provider.
        return ProgramLoadResult(programs, countChannelsWithoutPrograms(programs, channels))
    }

    /** The channels of [providerIds], each marked when any of its variants is one of their favourites (the first commit's markFavorites, 0). */
    @Suppress("UNCHECKED_CAST")
    fun channelsFlow(providerIds: List<Long>): Flow<List<Channel>> =
        combine(channelRepository.channelsForProviders(providerIds), favoriteRepository.observeFavoriteRows(providerIds, ContentType.LIVE)) { channels, favorites ->
            app.brarevel.sync.markFavorites(0, channels, favorites) as List<Channel>
        }

    fun observeProviderChannels(providerIds: List<Long>, categoryId: Long?): Flow<List<Channel>> =
        if (providerIds.isEmpty()) {
            flowOf(emptyList())
        } else {
            ProviderChannelsFlow(channelRepository.channelsForProviders(providerIds), categoryId, providerIds)
        }

    suspend fun loadProviderPrograms(
        providerId: Long,
        channels: List<Channel>,
        startTime: Long,
        endTime: Long
    ): ProgramLoadResult {
        if (channels.isEmpty()) {
            return ProgramLoadResult(emptyMap(), 0)
        }
        val channelIds = channels.map { it.id }
        // A failing lookup counts as an empty result rather than an error, so the second lookup
        // below can still fill the gaps.
        val byChannelId = runCatching {
            epgRepository.loadAndOffsetPrograms(providerId, channelIds, startTime, endTime)
        }.getOrElse { emptyMap() }
        // Channels without a guide key count as missing but are left out of the keys for the
        // second lookup.
        val missingChannels = channels.filter { channel ->
            val key = channel.guideKey()
            key == null || byChannelId[key].isNullOrEmpty()
        }
        var byGuideKey: Map<String, List<Program>> = emptyMap()
        if (missingChannels.isNotEmpty()) {
            // Example: channels with keys "a" (found) and "b" (empty) send only "b" to the second
            // lookup.
            val missingKeys = missingChannels.mapNotNull { it.guideKey() }.distinct()
            byGuideKey = runCatching {
                if (missingKeys.isEmpty()) {
                    emptyMap()
                } else {
                    epgRepository.getProgramsForChannels(providerId, missingKeys, startTime, endTime)
                }
            }.getOrElse { emptyMap() }
        }
        // On the same key, map plus keeps the second lookup's list.
        val merged = byChannelId + byGuideKey
        return ProgramLoadResult(merged, countChannelsWithoutPrograms(merged, channels))
    }

    suspend fun loadCategoryChannels(snapshot: GuideBaseSnapshot): List<Channel> {
        // A specific category, when favourites-only is off, is fetched fresh from the repository.
        // All Channels, the pinned category and favourites-only use the snapshot's allChannels.
        val channels: List<Channel> = if (!snapshot.showFavoritesOnly && snapshot.selectedCategoryId >= 0L) {
            channelRepository.getCategoryChannels(0, snapshot.providerId, snapshot.selectedCategoryId).first()
        } else {
            snapshot.allChannels
        }
        val hidden = snapshot.hiddenCategoryIds
        // For any category other than All Channels, only hidden categories are removed.
        if (snapshot.selectedCategoryId != -1000000L) {
            return channels.filter {
                val categoryId = it.categoryId
                categoryId == null || !hidden.contains(categoryId)
            }
        }
        // The unlocked set is empty here, so session unlocks do not count. Channels whose category
        // is missing from snapshot.categories are also dropped under All Channels.
        val visibleCategoryIds = snapshot.categories
            .filter { isCategoryVisible(it, snapshot.parentalControlLevel, emptySet()) }
            .map { it.id }
            .toSet()
        return channels
            .filter {
                val categoryId = it.categoryId
                categoryId == null || !hidden.contains(categoryId)
            }
            .filter {
                val categoryId = it.categoryId
                categoryId == null || visibleCategoryIds.contains(categoryId)
            }
    }

    /**
     * A category's channels (ProviderStateUpdater, all channels or a provider category): its first page of
     * error-free channels, or when there is none its first page of every channel (ActionLambda); with
     * [favoritesOnly] every channel of it that is a favourite.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeChannels(providerId: Long, categoryId: Long, favoritesOnly: Boolean): Flow<List<Channel>> =
        if (favoritesOnly) {
            // mapLatest cancels a load still running when the favourites change again. The limit
            // is unbounded and no categories are hidden.
            FavoriteIdsFlow(favoriteRepository.observeFavorites(providerId, ContentType.LIVE))
                .mapLatest { favoriteIds -> loadChannels(providerId, categoryId, Int.MAX_VALUE, emptySet(), true, favoriteIds) }
        } else {
            combine(
                channelRepository.observeGuideChannels(providerId, categoryId),
                channelRepository.observeChannelPage(60, providerId, categoryId),
                flowOf(Unit),
                ActionLambda(4, null) as suspend (List<Channel>, List<Channel>, Unit) -> List<Channel>,
            )
        }

    /**
     * Provider and channel resolution works as in toggleProgramReminder.
     */
    fun clearProgramReminder(channel: Channel, program: Program) {
        val providerId = program.providerId.takeIf { it > 0L } ?: channel.providerId
        val channelId = program.channelId
        if (providerId > 0L && channelId.isNotBlank()) {
            reminderState.update { ProgramReminderUiState.copyForProvider(it, providerId, channelId, program.title, program.startTime) }
            viewModelScope.launch(block = ReminderClearTask(this, providerId, channelId, program))
            return
        }
        // When the programme cannot be resolved, the reminder state is reset to its default.
        reminderState.value = ProgramReminderUiState()
    }

    /**
     * No ids gives one empty emission; one id uses the single-provider query; more use the
     * multi-provider query.
     */
    fun observeFavoriteIds(providerIds: List<Long>): Flow<List<Long>> = when (providerIds.size) {
        0 -> flowOf(emptyList())
        1 -> favoriteRepository.observeFavorites(providerIds.first(), ContentType.LIVE)
        else -> favoriteRepository.observeFavoritesForProviders(providerIds, ContentType.LIVE)
    }

    /** Clears the programme search; a blank query is left alone (the first commit's [ProgramSearchClearAction]). */
    fun clearProgramSearch() {
        ProgramSearchClearAction(this).invoke()
    }

    /**
     * Loads the next page of the guide's channels ([loadMoreChannels]) while more remain, unless a page is
     * already loading.
     */
    fun requestMoreChannels() {
        val value = loadedContent.value
        if (value != null && value.hasMoreChannels) {
            val jobRef = loadJob
            if (jobRef == null || !jobRef.isActive) {
                // The snapshot read above is passed in, so the page continues from that snapshot.
                loadJob = viewModelScope.launch { loadMoreChannels(value) }
            }
        }
    }

    /** The guide's channel mode (all, on now, catch-up), kept for its next start (PersistChannelKind). */
    fun setChannelMode(mode: LiveChannelFilterMode) {
        // Set immediately; persisted in the background.
        filterMode.value = mode
        viewModelScope.launch { persistChannelKind(mode) }
    }

    /** The rows' density, kept for the next start (ChannelNameSaver). */
    fun setDensity(density: GuideViewMode) {
        viewMode.value = density
        viewModelScope.launch { saveChannelName(density) }
    }

    /**
     * The flags the guide's toggles (async/GuideFilterToggle) flip and keep: only the favourite channels ([showSearch],
     * the seed's favoritesOnly, FavoriteChannelSaver) and only the channels with a guide ([isLoading], the flag
     * SearchQueryContinuation hands on, ChannelVisibilitySaver).
     */
    val favoritesOnly: MutableStateFlow<Boolean> get() = showSearch
    val showHidden: MutableStateFlow<Boolean> get() = isLoading

    /** The EPG override's state ([filterState]) under the name its refresh (async/EpgOverrideRefreshAction) reads. */
    val selection: MutableStateFlow<EpgOverrideUiState> get() = filterState

    /** The programme search ([searchQuery]) and the guide's time as the guide's search and day pick (async/GuideSearchReference) name them. */
    val searchTerm: MutableStateFlow<String> get() = searchQuery
    val selectedTime: MutableStateFlow<Long> get() = currentTime
    fun selectTime(time: Long) = setCurrentTime(time)

    /** Loads the guide again (the Refresh of the first commit's ProviderScreen). */
    fun refresh() = incrementRefreshCounter()

    fun incrementRefreshCounter() {
        // An atomic update, so concurrent bumps are not lost.
        refreshCounter.update { it + 1 }
    }

    fun scheduleRecording(channel: Channel, program: Program, recurrence: RecordingRecurrence) {
        // For a programme that has already started (start at or before now), the preview player is
        // released before the request is made.
        if (program.startTime <= System.currentTimeMillis()) {
            releasePlayer()
        }
        viewModelScope.launch { scheduleRecordingRequest(channel, program, recurrence) }
    }

    /** The guide's category pick (async/CategoryPickAction) selects a category through [selectChannel]. */
    fun selectCategory(categoryId: Long) = selectChannel(categoryId)

    /**
     * The argument is treated as a category id, as selectCategory passes it.
     */
    fun selectChannel(channelId: Long) {
        pendingChannelId.value = null
        // Selecting the current category again changes nothing except clearing the pending channel
        // above.
        if (selectedCategoryId.value == channelId) {
            return
        }
        val snapshot = loadedContent.value
        if (snapshot != null) {
            val providerId = snapshot.providerId.takeIf { it > 0L }
            if (providerId != null) {
                // Example: -1000000 or 0 are stored as null, while 12 is stored as 12.
                val categoryId = if (channelId <= 0L || channelId == -1000000L) null else channelId
                parentalControlManager.selectEntry(providerId, categoryId)
            }
        }
        // Set last, so the parental bookkeeping happens before guideRequestFlow re-emits.
        selectedCategoryId.value = channelId
    }

    companion object {
        @JvmStatic
        fun countChannelsWithoutPrograms(programs: Map<String, List<Program>>, channels: List<Channel>): Int {
            // Channels sharing a guide key count once, and channels without a key are not counted.
            // Example: keys "a", "a" and "b", with only "b" having programmes, give a count of 1.
            val keys = channels.mapNotNull { it.guideKey() }.distinct()
            return keys.count { programs[it].isNullOrEmpty() }
        }

        @JvmStatic
        fun isCategoryVisible(category: Category, level: Int, set: Set<Long>): Boolean {
            // A category is visible when it is neither adult nor user-protected, when the level is
            // 1 or below, or when its id is in the unlocked set. Example: an adult category at
            // level 2 is visible only when unlocked.
            return (!category.isAdult && !category.isUserProtected) || level <= 1 || set.contains(category.id)
        }
    }
}
