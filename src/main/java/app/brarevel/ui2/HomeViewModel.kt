package app.brarevel.ui2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.playback.PlayerEvents
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceMapper
import app.brarevel.settings.dataStore
import app.brarevel.R
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import app.brarevel.sync.CategoryBrowseRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.backup.UnlockRepository
import app.brarevel.domain.model.Result
import app.brarevel.multiview.MultiViewSlots
import app.commands.GetCustomCategories
import app.commands.UnlockParentalCategoryCommand
import app.live.translation.LivePreviewHandoffManager
import app.plugin.PluginManager
import app.text.ChannelSync
import app.brarevel.playback.PlayerEngine
import repository.EpgRepository
import usecase.AuthPreferenceUseCase

/**
 * The Live TV screen's view model: the active provider's live categories (Favorites, Recent and
 * All Channels first, then the provider's own categories less the hidden ones), the selected
 * category's channels filtered by the search text, the favourite channel ids, and the channel
 * played in the preview. Everything the screen shows is in [uiState].
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class HomeViewModel @Inject internal constructor(
    application: Application,
    @JvmField val providerRepository: ProviderRepository,
    @JvmField val itemService: ItemService,
    @JvmField val channelRepository: ChannelListRepository,
    @JvmField val categoryBrowseRepository: CategoryBrowseRepository,
    @JvmField val categoryRepository: CategoryRepository,
    @JvmField val settingsRepository: ParentalControlRepository,
    @JvmField val epgSource: EpgRepository,
    @JvmField val historyRepository: PlaybackHistoryRepository,
    @JvmField val favoriteRepository: GetCustomCategories,
    @JvmField val authPreferenceUseCase: AuthPreferenceUseCase,
    @JvmField val unlockRepository: UnlockRepository,
    @JvmField val syncManager: SyncManager,
    @JvmField val channelSync: ChannelSync,
    internal val multiViewSlots: MultiViewSlots,
    /** Hands the preview's player over to the full-screen player. */
    @JvmField val navigator: LivePreviewHandoffManager,
    @JvmField val pluginManager: PluginManager,
    /** Builds the preview's player the first time a channel plays inline. */
    @JvmField val playerEventsProvider: javax.inject.Provider<PlayerEngine>,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application

    @JvmField val uiState = MutableStateFlow(CategoryListState())

    // The active provider's id, each time it changes.
    private val providerIds = uiState.map { it.provider?.id }.distinctUntilChanged()

    /** The id of a category to select as soon as the category list holds it (a route argument). */
    @JvmField val selectedIdFlow = MutableStateFlow<Long?>(null)

    /** How many channels a page shows for a short (under two characters) and a longer query. */
    @JvmField val shortScrollIndex = MutableStateFlow(SHORT_QUERY_PAGE)
    @JvmField val longScrollIndex = MutableStateFlow(LONG_QUERY_PAGE)

    /** The selected category's channels as last loaded, before the state takes them. */
    @JvmField val pendingChannels = MutableStateFlow<List<Channel>>(emptyList())

    /** The selected category's channels as loaded; the state shows them with favourites and programmes merged in. */
    @JvmField val allChannels = MutableStateFlow<List<Channel>>(emptyList())

    /** The programme airing now on each channel read so far, by guide key. */
    @JvmField val currentPrograms = MutableStateFlow<Map<String, Program>>(emptyMap())

    /** The ids of the channels the screen shows; [guideJob] reads their programmes. */
    @JvmField val visibleChannelIds = MutableStateFlow<Set<Long>>(emptySet())
    @JvmField var guideJob: Job? = null

    /** Raised for every preview request, so work started for an older request can tell it is stale. */
    @JvmField var sequence = 0L
    @JvmField var loadJob: Job? = null
    @JvmField var statusJob: Job? = null
    @JvmField var player: PlayerEvents? = null

    private var channelsJob: Job? = null
    private val reload = MutableStateFlow(0)

    /** The live source shown: the one chosen in the source picker, else the active provider. */
    private val source = MutableStateFlow(LiveSource(null, null, null))

    /** The parental level (0 off; 1-2: protected categories ask the PIN; 3 and up: they are hidden) and the shown provider's unlocked category ids. */
    private val parental = MutableStateFlow(0 to emptySet<Long>())

    init {
        viewModelScope.launch { StateCollector(this@HomeViewModel).collect() }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(providerIds, allChannels, visibleChannelIds) { providerId, channels, visible -> Triple(providerId, channels, visible) }
                .collect(UpdateChannelSelection(this@HomeViewModel, null) as suspend (Triple<Long?, List<Channel>, Set<Long>>) -> Unit)
        }
        viewModelScope.launch {
            providerRepository.providers.collect { providers -> uiState.update { it.copy(providers = providers) } }
        }
        viewModelScope.launch {
            combine(itemService.activeSource, providerRepository.observeActiveProvider(), providerRepository.providers) { chosen, active, providers ->
                Triple(chosen, active, providers)
            }.mapLatest { (chosen, active, providers) ->
                when (chosen) {
                    is ActiveLiveSource.ProviderSource -> LiveSource(chosen, providers.firstOrNull { it.id == chosen.providerId } ?: active, null)
                    is ActiveLiveSource.CombinedM3uSource -> LiveSource(chosen, null, itemService.getProfile(chosen.profileId))
                    null -> LiveSource(active?.let { ActiveLiveSource.ProviderSource(it.id) }, active, null)
                }
            }.collect { live ->
                source.value = live
                uiState.update { it.copy(provider = live.provider) }
            }
        }
        viewModelScope.launch {
            // A provider row that only changed (a sync time, a status) keeps the list and its selection.
            source.distinctUntilChangedBy { Triple(it.source, it.provider?.id, it.profile) }
                .flatMapLatest { live -> onSource(live) }
                .collect { selection -> applyCategories(selection) }
        }
        viewModelScope.launch {
            source.map { it.providerIds }.distinctUntilChanged().flatMapLatest { providerIds -> favoritesForProviders(providerIds) }
                .map { favorites -> favorites.map { it.contentId }.toSet() }
                .collectLatest(FavoriteIdsUpdater(this@HomeViewModel, null) as suspend (Set<Long>) -> Unit)
        }
        viewModelScope.launch {
            source.distinctUntilChangedBy { it.providerIds }
                .flatMapLatest { live -> categoryChannels(live, Category(RECENT_ID, 0L, "Recent", isVirtual = true)).map { it.take(RECENT_LIMIT) } }
                .collect { recent -> uiState.update { it.copy(recentChannels = recent) } }
        }
        viewModelScope.launch {
            providerIds
                .flatMapLatest { providerId -> combine(settingsRepository.parentalControlLevel, unlockRepository.observeEntry(providerId ?: 0L)) { level, unlocked -> level to unlocked } }
                .collect { parental.value = it }
        }
        viewModelScope.launch {
            providerIds
                .flatMapLatest { providerId -> if (providerId == null) flowOf(emptySet()) else hiddenChannelIds(providerId) }
                .collect { ids -> uiState.update { it.copy(hiddenChannelIds = ids) } }
        }
    }

    /** Ids of the live categories the user pinned to the top of [providerId]'s list. */
    @Suppress("UNCHECKED_CAST")
    fun pinnedCategoryIds(providerId: Long): Flow<Set<Long>> =
        flow<Set<Long>> { context.dataStore.data.collect(PreferenceMapper(this, stringPreferencesKey("pinned_categories_${providerId}_${ContentType.LIVE.name}"), 2)) }

    /** Ids of the channels the user hid in [providerId]'s lists (stored as "hidden_channels_<provider id>"). */
    @Suppress("UNCHECKED_CAST")
    fun hiddenChannelIds(providerId: Long): Flow<Set<Long>> =
        flow<Set<Long>> { context.dataStore.data.collect(PreferenceMapper(this, stringPreferencesKey("hidden_channels_$providerId"), 2)) }

    /**
     * The categories of [live] as a selection context: Favorites, Recent and All Channels, then a
     * provider's own categories less the hidden ones (a combined profile has only the first three).
     * No source empties the screen.
     */
    private fun onSource(live: LiveSource): Flow<CategorySelectionContext> {
        val provider = live.provider
        uiState.update {
            it.copy(
                provider = provider,
                activeSource = live.source,
                isCombinedActive = live.profile != null,
                combinedProfileName = live.profile?.name,
                categories = emptyList(),
                channels = emptyList(),
                selectedCategory = null,
                isLoadingCategories = live.providerIds.isNotEmpty(),
            )
        }
        if (live.providerIds.isEmpty()) {
            channelsJob?.cancel()
            allChannels.value = emptyList()
            return flowOf(CategorySelectionContext(emptyList(), null, null, emptySet(), emptyList()))
        }
        val ownerId = provider?.id ?: 0L
        val virtual = listOf(
            Category(FAVORITES_ID, ownerId, "Favorites", isVirtual = true),
            Category(RECENT_ID, ownerId, "Recent", isVirtual = true),
            Category(ALL_CHANNELS_ID, ownerId, "All Channels"),
        )
        if (provider == null) {
            return flowOf(CategorySelectionContext(virtual, null, null, emptySet(), emptyList()))
        }
        val providerId = provider.id
        val providerCategories = reload.flatMapLatest {
            categoryBrowseRepository.observeCategories(providerId).map { categories -> categories.filter { it.type == ContentType.LIVE } }
        }
        // The user's favourite groups follow Favorites.
        val groups = favoriteRepository.observeForContentType(listOf(providerId), ContentType.LIVE)
            .map { categories -> categories.filter { it.id != FAVORITES_ID } }
        return combine(providerCategories, settingsRepository.hiddenCategoryStore(providerId, ContentType.LIVE), pinnedCategoryIds(providerId), groups) { categories, hiddenIds, pinnedIds, groupList ->
            val (hidden, visible) = categories.partition { it.id in hiddenIds }
            // Pinned categories go to the top, after the virtual ones, each group in its own order.
            val (pinned, rest) = visible.partition { it.id in pinnedIds }
            CategorySelectionContext(virtual.take(1) + groupList.filter { it.id !in hiddenIds } + virtual.drop(1) + pinned + rest, null, null, pinnedIds, hidden)
        }.combine(parental) { selection, (level, unlocked) ->
            // From level 3 on, the protected categories not unlocked leave the list.
            selection.copy(categories = selection.categories.filterNot { isProtected(it, unlocked) && level >= 3 })
        }
    }

    /**
     * Takes a new category list: a remembered id in the list wins, a still-listed selection is kept
     * (its copy refreshed), and otherwise the default category, then Favorites, then the first one
     * is selected.
     */
    fun applyCategories(selection: CategorySelectionContext) {
        val categories = selection.categories
        val lastVisited = selection.lastVisitedCategoryId?.let { id -> categories.firstOrNull { it.id == id && it.id != RECENT_ID } }
        uiState.update {
            it.copy(
                categories = categories,
                lastVisitedCategory = lastVisited,
                pinnedCategoryIds = selection.pinnedCategoryIds,
                hiddenLiveCategories = selection.hiddenLiveCategories,
                isLoadingCategories = false,
            )
        }
        val selected = uiState.value.selectedCategory
        val remembered = selectedIdFlow.value?.let { id -> categories.firstOrNull { it.id == id } }
        if (remembered != null && remembered.id != selected?.id) {
            selectedIdFlow.value = null
            selectCategory(remembered)
            return
        }
        if (selected != null) {
            val updated = categories.firstOrNull { it.id == selected.id }
            if (updated != null) {
                if (updated != selected) uiState.update { it.copy(selectedCategory = updated) }
                return
            }
        }
        if (categories.isEmpty()) return
        val fallback = selection.defaultCategoryId?.let { id -> categories.firstOrNull { it.id == id } }
        when {
            fallback != null -> {
                uiState.update { it.copy(isSelectionPending = true) }
                selectCategory(fallback)
            }
            else -> selectCategory(categories.firstOrNull { it.id == FAVORITES_ID } ?: categories.first())
        }
    }

    /** Selects the category of [categoryId] (a route argument) now, or as soon as the categories hold it. */
    fun selectCategoryById(categoryId: Long?) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SelectCategoryById(this, categoryId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Selects the category of [categoryId] in [categories], when it is there. */
    fun applySelection(categories: List<Category>, categoryId: Long?) {
        val category = categoryId?.let { id -> categories.firstOrNull { it.id == id } } ?: return
        if (uiState.value.selectedCategory?.id != category.id) selectCategory(category)
    }

    /** True when [category] (adult or locked by the user) is protected and not among the [unlocked] ids. */
    private fun isProtected(category: Category, unlocked: Set<Long>): Boolean =
        (category.isAdult || category.isUserProtected) && kotlin.math.abs(category.id) !in unlocked

    /** Shows [category]'s channels; a protected category at parental level 1-2 waits behind the PIN prompt instead. */
    fun selectCategory(category: Category) {
        val (level, unlocked) = parental.value
        if (level in 1..2 && isProtected(category, unlocked)) {
            uiState.update { it.copy(pendingCategory = category, pendingPrompt = context.getString(R.string.pin_enter_title), menuCategory = null) }
            return
        }
        showCategory(category)
    }

    /** Checks [pin] for the category waiting behind the PIN prompt: a right PIN unlocks it for the session and shows it. */
    fun unlockPendingCategory(pin: String) {
        val category = uiState.value.pendingCategory ?: return
        viewModelScope.launch {
            when (val result = unlockCategory(category, pin)) {
                is Result.Success<*> -> {
                    dismissPrompt()
                    showCategory(category)
                }
                is Result.Error -> uiState.update {
                    it.copy(message = if (result.message == "Incorrect PIN") context.getString(R.string.incorrect_pin) else result.message)
                }
                Result.Loading -> Unit
            }
        }
    }

    /** Closes the PIN prompt; the category it was asked for stays unshown. */
    fun dismissPrompt() {
        uiState.update { it.copy(pendingCategory = null, pendingPrompt = null) }
    }

    /** Shows [category]'s channels, re-read whenever they or the search text change. */
    private fun showCategory(category: Category) {
        val live = source.value
        if (live.providerIds.isEmpty()) return
        uiState.update {
            it.copy(selectedCategory = category, isLoading = true, error = null, menuCategory = null, isSelectionPending = false)
        }
        channelsJob?.cancel()
        channelsJob = viewModelScope.launch {
            uiState.map { it.query }
                .debounce(SEARCH_DEBOUNCE_MS)
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    combine(categoryChannels(live, category), uiState.map { it.hiddenChannelIds }.distinctUntilChanged()) { channels, hidden ->
                        filterByQuery(channels.filter { it.id !in hidden }, query)
                    }
                }
                .collect { channels -> onChannelsLoaded(channels) }
        }
    }

    private fun onChannelsLoaded(channels: List<Channel>) {
        val threshold = if (uiState.value.query.trim().length < 2) shortScrollIndex.value else longScrollIndex.value
        pendingChannels.value = channels
        allChannels.value = channels
        uiState.update {
            it.copy(
                hasChannels = channels.isNotEmpty(),
                hasMoreChannels = channels.size >= threshold,
                isLoading = false,
                error = null,
            )
        }
        updateChannelCount(this, channels.size)
    }

    /**
     * The channels of [category] in [live]: the virtual ones are built from the favourites, the
     * watch history or all channels of the source's providers.
     */
    private fun categoryChannels(live: LiveSource, category: Category): Flow<List<Channel>> {
        val providerIds = live.providerIds
        if (providerIds.isEmpty()) return flowOf(emptyList())
        return when (category.id) {
            FAVORITES_ID -> favoritesForProviders(providerIds)
                .map { favorites -> favorites.sortedBy { it.position }.map { it.contentId } }
                .flatMapLatest { ids -> channelsByIds(providerIds, ids) }
            RECENT_ID -> historyRepository.recentHistory(RECENT_LIMIT, providerIds.toSet())
                .map { entries -> entries.filter { it.contentType == ContentType.LIVE }.map { it.contentId }.distinct() }
                .flatMapLatest { ids -> channelsByIds(providerIds, ids) }
            ALL_CHANNELS_ID -> live.profile?.let { itemService.observeProfileChannels(it.id) } ?: channelRepository.observeChannels(providerIds.first())
            else -> if (category.isVirtual && category.id < 0) {
                // A favourite group: its favourites in the user's order.
                categoryRepository.observeFavorites(-category.id)
                    .map { favorites -> favorites.sortedBy { it.position }.map { it.contentId } }
                    .flatMapLatest { ids -> channelsByIds(providerIds, ids) }
            } else channelRepository.getCategoryChannels(0, providerIds.first(), category.id)
        }
    }

    /** The channels of [ids] in the order of [ids], dropping the ones the providers no longer have. */
    fun channelsByIds(providerIds: List<Long>, ids: List<Long>): Flow<List<Channel>> {
        if (ids.isEmpty()) return flowOf(emptyList())
        return channelRepository.channelsForProviders(providerIds).map { channels ->
            val byId = channels.associateBy { it.id }
            ids.mapNotNull { byId[it] }
        }
    }

    /** Shows [source] (a provider, synced then, or a combined profile) from now on. */
    fun selectLiveSource(source: ActiveLiveSource) {
        viewModelScope.launch { ActiveSourceSync(this@HomeViewModel, source).invoke(this) }
    }

    /** The live favourites of [source]'s provider; without a source, the active provider's. */
    fun favoritesFor(source: ActiveLiveSource?): Flow<List<Favorite>> = when (source) {
        is ActiveLiveSource.ProviderSource -> favoriteRepository.observeFavorites(listOf(source.providerId), ContentType.LIVE)
        is ActiveLiveSource.CombinedM3uSource, null -> this.source.flatMapLatest { live -> favoritesForProviders(live.providerIds) }
    }

    /** Unlocks the PIN-protected [category] of the shown provider for the session; a wrong [pin] is an error. */
    suspend fun unlockCategory(category: Category, pin: String): Result<Unit> =
        authPreferenceUseCase(UnlockParentalCategoryCommand(uiState.value.provider?.id ?: category.providerId, category.id, pin))

    /** The channels in view on the screen; their programmes airing now are read (the first 12 while none is reported). */
    fun onVisibleChannelsChanged(channelIds: Set<Long>) {
        visibleChannelIds.value = channelIds
    }

    /**
     * The programme airing now on each of [channels] that [resolved] lacks, read channel by channel
     * from its own guide in the same window.
     */
    suspend fun fetchMissingPrograms(providerId: Long, channels: List<Channel>, resolved: Map<String, Program>): Map<String, Program> {
        val now = System.currentTimeMillis()
        val found = LinkedHashMap<String, Program>()
        for (channel in channels) {
            val key = channel.guideKey() ?: continue
            if (key in resolved) continue
            val programs = runCatching {
                epgSource.fetchProgramsForChannel(providerId, channel.streamId, channel.epgChannelId, 0L, now - GUIDE_PAST_MS, now + GUIDE_AHEAD_MS)
            }.getOrDefault(emptyList())
            programs.firstOrNull { it.startTime <= now && it.endTime > now }?.let { found[key] = it }
        }
        return found
    }

    /** The providers whose channels the list shows: the source's provider, or a combined profile's enabled members. */
    fun providerIds(): List<Long> = source.value.providerIds

    /** The live favourites of every provider in [providerIds]. */
    fun favoritesForProviders(providerIds: List<Long>): Flow<List<Favorite>> =
        favoriteRepository.observeFavorites(providerIds, ContentType.LIVE)

    /** Stores [channels]' order as the order of [category]'s favourites (Favorites or a group). */
    fun saveChannelOrder(category: Category, channels: List<Channel>) {
        viewModelScope.launch { ChannelOrderSaveCoroutine(category, this@HomeViewModel, channels) }
    }

    fun onSearchQueryChanged(query: String) {
        uiState.update { it.copy(query = query) }
    }

    /** Makes the next page of channels count: 200 more with a short query, 300 more with a longer one. */
    fun loadMore() {
        if (uiState.value.query.trim().length < 2) {
            shortScrollIndex.update { it + SHORT_QUERY_PAGE }
        } else {
            longScrollIndex.update { it + LONG_QUERY_PAGE }
        }
    }

    fun onCategoryClick(category: Category) {
        dismissCategoryMenu()
        selectCategory(category)
    }

    /** A long press opens the category's menu. */
    fun onCategoryLongClick(category: Category) {
        uiState.update { it.copy(menuCategory = category) }
    }

    fun dismissCategoryMenu() {
        uiState.update { it.copy(menuCategory = null) }
    }

    /** Adds [channel] to the provider's live favourites, or removes it when it is one already. */
    fun toggleChannelFavorite(channel: Channel) {
        if (providerIds().isEmpty()) return
        val favorite = channel.id in uiState.value.favoriteChannelIds
        viewModelScope.launch {
            if (favorite) ChannelFavoriteRemove(this@HomeViewModel, channel).invoke(this) else ChannelFavoriteAdd(this@HomeViewModel, channel).invoke(this)
        }
    }

    /** Hides a provider category from the list, or shows it again. Virtual categories stay. */
    fun toggleHiddenCategory(category: Category) {
        val providerId = uiState.value.provider?.id ?: return
        if (category.isVirtual || category.id == ALL_CHANNELS_ID) return
        val hidden = uiState.value.hiddenLiveCategories.any { it.id == category.id }
        viewModelScope.launch {
            if (hidden) settingsRepository.setCategoryHidden(providerId, ContentType.LIVE, category.id, false) else hideCategory(this@HomeViewModel, providerId, category)
        }
    }

    /** Pins a provider category to the top of the list, or unpins it. */
    fun togglePinnedCategory(category: Category) {
        val providerId = uiState.value.provider?.id ?: return
        if (category.isVirtual || category.id == ALL_CHANNELS_ID) return
        val pinned = category.id !in uiState.value.pinnedCategoryIds
        viewModelScope.launch { pinCategory(this@HomeViewModel, providerId, category, pinned) }
    }

    /** Hides [channel] from the provider's channel lists. */
    fun hideChannel(channel: Channel) {
        val providerId = uiState.value.provider?.id ?: return
        viewModelScope.launch { app.brarevel.ui2.hideChannel(this@HomeViewModel, providerId, channel) }
    }

    /** Shows the hidden [channel] again. */
    fun unhideChannel(channel: Channel) {
        val providerId = uiState.value.provider?.id ?: return
        viewModelScope.launch { saveHiddenChannel(this@HomeViewModel, providerId, channel) }
    }

    /** Shows every channel of the provider the user hid. */
    fun unhideAllChannels() {
        val providerId = uiState.value.provider?.id ?: return
        viewModelScope.launch { app.brarevel.ui2.unhideChannel(this@HomeViewModel, providerId) }
    }

    /** Locks a provider category behind the parental PIN, or unlocks a locked one. */
    fun toggleCategoryLock(category: Category) {
        val providerId = uiState.value.provider?.id ?: return
        viewModelScope.launch { lockCategory(this@HomeViewModel, providerId, category) }
    }

    /** Reads the provider's categories again. */
    fun reloadCategories() {
        reload.update { it + 1 }
    }

    /** True while [token] is the newest preview request and [channelId] is still the one playing. */
    fun isCurrentRequest(token: Long, channelId: Long?): Boolean =
        token == sequence && uiState.value.playingChannelId == channelId

    /** Stops the preview: cancels its jobs, releases the player and clears the playing channel. */
    fun stopPlayback() {
        sequence++
        loadJob?.cancel()
        statusJob?.cancel()
        loadJob = null
        statusJob = null
        player?.release()
        player = null
        uiState.update { it.copy(playingChannelId = null, player = null, channelPreparing = false) }
    }

    /** Drops the channel selection: the preview stops and no channel is playing. */
    fun clearSelection() {
        stopPlayback()
    }

    /** Closes the channel overlay. */
    fun hideOverlay() {
        uiState.update { it.copy(overlayOpen = false, overlayChannel = null) }
    }

    /** True for a favourite group: a virtual category other than Favorites and Recent. */
    fun isFavoriteGroup(category: Category): Boolean = category.isVirtual && category.id != FAVORITES_ID && category.id != RECENT_ID

    /** Opens the rename dialog of the favourite group [category]; its menu closes. */
    fun showRenameDialog(category: Category) {
        if (!isFavoriteGroup(category)) return
        uiState.update { it.copy(renameDialogVisible = true, renameDialogCategory = category, renameDialogError = null, menuCategory = null) }
    }

    /** Opens the hide dialog of the favourite group [category]; its menu closes. */
    fun showHideDialog(category: Category) {
        if (!isFavoriteGroup(category)) return
        uiState.update { it.copy(hideDialogVisible = true, hideDialogCategory = category, menuCategory = null) }
    }

    /** Gives the favourite group [category] the name [name]; the rename dialog closes. */
    fun renameCategory(category: Category, name: String) {
        viewModelScope.launch { CategoryRenameCoroutine(this@HomeViewModel, category, name) }
    }

    /** Hides the favourite group [category] from the list; the hide dialog closes. */
    fun hideFavoriteGroup(category: Category) {
        viewModelScope.launch { CategoryHideCoroutine(this@HomeViewModel, category) }
    }

    /** Closes the rename and hide dialogs of a category. */
    fun dismissDialog() {
        uiState.update {
            it.copy(renameDialogVisible = false, renameDialogCategory = null, renameDialogError = null, hideDialogVisible = false, hideDialogCategory = null)
        }
    }

    /** Reads the selected category's channels again. */
    fun reloadChannels() {
        uiState.value.selectedCategory?.let { selectCategory(it) }
    }

    /** Reads the categories and the selected category's channels again. */
    fun refresh() {
        reloadCategories()
        reloadChannels()
    }

    override fun onCleared() {
        stopPlayback()
        super.onCleared()
    }

    /** A live source with the provider or combined profile it stands for. */
    private data class LiveSource(val source: ActiveLiveSource?, val provider: Provider?, val profile: CombinedM3uProfile?) {
        val providerIds: List<Long>
            get() = profile?.members?.filter { it.enabled }?.map { it.providerId }?.distinct() ?: listOfNotNull(provider?.id)
    }

    companion object {
        const val FAVORITES_ID = -999L
        const val RECENT_ID = -998L
        const val ALL_CHANNELS_ID = -1_000_000L
        const val SHORT_QUERY_PAGE = 200
        const val LONG_QUERY_PAGE = 300
        const val RECENT_LIMIT = 24
        const val SEARCH_DEBOUNCE_MS = 150L
        const val GUIDE_PAST_MS = 60L * 60L * 1000L
        const val GUIDE_AHEAD_MS = 2L * 60L * 60L * 1000L

        /** The search: a blank query keeps every channel, any other keeps the names holding it. */
        @JvmStatic
        fun filterByQuery(channels: List<Channel>, query: String): List<Channel> {
            val text = query.trim()
            if (text.isEmpty()) return channels
            return channels.filter { it.name.contains(text, ignoreCase = true) }
        }

        /** Gives the selected category (in the list and as the selection) the loaded channel count. */
        @JvmStatic
        fun updateChannelCount(viewModel: HomeViewModel, count: Int) {
            viewModel.uiState.update { state ->
                val selected = state.selectedCategory ?: return@update state
                if (selected.count == count) return@update state
                val updated = selected.copy(count = count)
                state.copy(
                    selectedCategory = updated,
                    categories = state.categories.map { if (it.id == selected.id) updated else it },
                )
            }
        }

        /** True while [token] is the newest preview request and [channelId] is still the one playing. */
        @JvmStatic
        fun isCurrentRequest(viewModel: HomeViewModel, token: Long, channelId: Long?): Boolean =
            viewModel.isCurrentRequest(token, channelId)
    }
}
