package app.brarevel.ui2

import app.brarevel.util3.ChannelLists.pickDistinctChannels
import app.brarevel.settings.FlowDispatchWrapper
import app.brarevel.async.LiveSourceSwitchReference
import app.brarevel.async.ChannelQueryStep
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.sync.ActiveLiveSourceBuilder
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.playback.PlayerEvents
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.dataStore
import app.brarevel.R
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import app.brarevel.sync.CategoryBrowseRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.CategoryListBuilder
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.pin.CompositeComparator
import app.brarevel.sync2.SourceFlowCollector
import app.brarevel.sync2.SyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.onEach
import app.brarevel.sync.ContentLoaderCases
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
import app.brarevel.dashboard.FavoriteHistoryComparator
import app.brarevel.ui2.refresh as refreshSources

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

    /** [uiState] under the names the view model's pieces use. */
    @JvmField val state = uiState
    @JvmField val _uiState = uiState
    @JvmField val _state = uiState

    /** Wake requests and the shown screen's idle handling, run by IdleWatchJob (launched by init): no file sends one or holds its body. */
    @JvmField val wakeRequests = MutableSharedFlow<Unit>()
    fun onIdleScreen(screen: Any?) = Unit

    /** The repositories under the names the pieces use: the combined M3U one, the settings store and the favourites. */
    @JvmField val combinedM3uRepository: ItemService = itemService
    @JvmField val combinedRepository: ItemService = itemService
    @JvmField val settings: ParentalControlRepository = settingsRepository
    @JvmField val appSettings: ParentalControlRepository = settingsRepository
    @JvmField val parentalControlRepository: ParentalControlRepository = settingsRepository
    @JvmField val collectionRepository: GetCustomCategories = favoriteRepository
    @JvmField val repository: ParentalControlRepository = settingsRepository
    @JvmField val channelDetailRepository: PlaybackHistoryRepository = historyRepository
    @JvmField val settingsStore: ParentalControlRepository = settingsRepository
    @JvmField val contentRepository: PlaybackHistoryRepository = historyRepository

    /** Makes the shown provider's favourite groups by name: [add] tells whether the group was made (ChannelNameValidation). */
    inner class GroupNames {
        suspend fun add(name: String): Boolean {
            val providerId = uiState.value.provider?.id ?: return false
            return categoryRepository.createGroup(providerId, name, ContentType.LIVE) is Result.Success
        }
    }
    @JvmField val nameRepository = GroupNames()

    /** The channels whose order a reorder is saving. */
    val channelsState = MutableStateFlow<List<Channel>>(emptyList())

    // The active provider's id, each time it changes.
    @Suppress("UNCHECKED_CAST") private val providerIds = (SourceFlowCollector(uiState, 8) as Flow<Long?>).distinctUntilChanged()
    /** The shown provider's id and the sync states by provider that SyncFlowLambda follows. */
    val selectedIdsFlow: Flow<Long?> get() = providerIds
    val syncStore: SyncManager get() = syncManager

    // The providers whose channels the list shows, each time they change.
    @Suppress("UNCHECKED_CAST") private val sourceProviderIds = (SourceFlowCollector(uiState, 4) as Flow<List<Long>>).distinctUntilChanged()

    /** The source's category and channel jobs: the source job restarts both for each new source. */
    @JvmField var categoriesJob: Job? = null
    @JvmField var channelsJob: Job? = null

    /** The categories last loaded for the source, and the ids of categories chosen as a filter. */
    @JvmField val _categories = MutableStateFlow<List<Category>>(emptyList())
    @JvmField var selectedCategoryIds: Set<Long> = emptySet()

    /** A combined profile's categories by id, as its category job last loaded them. */
    @JvmField var combinedCategories: Map<Long, CombinedCategory> = emptyMap()

    /** Records the provider the list shows, read back as the state's last provider. */
    inner class ProviderSelection {
        fun select(providerId: Long) {
            uiState.update { it.copy(lastProviderId = providerId) }
        }
    }
    @JvmField val providerSelection = ProviderSelection()

    /** The id of a category to select as soon as the category list holds it (a route argument). */
    @JvmField val selectedIdFlow = MutableStateFlow<Long?>(null)

    /** How many channels a page shows for a short (under two characters) and a longer query. */
    @JvmField val shortScrollIndex = MutableStateFlow(SHORT_QUERY_PAGE)
    @JvmField val longScrollIndex = MutableStateFlow(LONG_QUERY_PAGE)

    /** The page size of the channel list for [query]: a short query's (under two characters) or a longer one's. */
    fun pageSize(query: String): Flow<Int> = if (query.trim().length < 2) shortScrollIndex else longScrollIndex

    /**
     * The category search (categoryLockSearch): the browse kind of a category's whole list (ChannelListRepository.getCategoryChannels:
     * 0 every channel; no setting stores another), and a searched category's page size, a longer query's.
     */
    val channelFilterMode: Flow<Int> = flowOf(0)
    val searchOptions: Flow<Int> get() = longScrollIndex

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

    /** Whether the preview's player still plays a channel (ChannelClickAction stops it on a second click). */
    inner class PlayerMatcher {
        fun matches(channelId: Long, player: PlayerEvents): Boolean = player === this@HomeViewModel.player && uiState.value.playingChannelId == channelId
    }
    @JvmField val playerMatcher = PlayerMatcher()

    /** A provider's unlocked category ids, under the names UnlockedCategoriesFetch reads them by. */
    inner class CategorySource {
        fun singleCategoryListFlow(providerId: Long): Flow<Set<Long>> = unlockRepository.observeEntry(providerId)
    }
    @JvmField val categorySource = CategorySource()

    private val reload = MutableStateFlow(0)

    // Raised each time a category is shown.
    private val channelLoads = MutableStateFlow(0)

    /** The state's parental level (0 off; 1-2: protected categories ask the PIN; 3 and up: they are hidden) and the shown provider's unlocked category ids. */
    private val parental = uiState.map { it.parentalProtectionLevel to it.unlockedCategoryIds }.distinctUntilChanged()

    init {
        viewModelScope.launch { StateCollector(this@HomeViewModel).collect() }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(providerIds, allChannels, visibleChannelIds) { providerId, channels, visible -> Triple(providerId, channels, visible) }
                .collect(UpdateChannelSelection(this@HomeViewModel, null) as suspend (Triple<Long?, List<Channel>, Set<Long>>) -> Unit)
        }
        viewModelScope.launch { refreshSources() }
        viewModelScope.launch(block = initializeSourcesJob())
        // The live source choices (ActiveLiveSourceBuilder: each provider, then each combined profile), kept to M3U ones (FilterSourcesByProviderType).
        // They are built from the providers the state holds (ActiveSourceFilter stores them), which that filter reads.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch {
            combine(uiState.map { it.providers }.distinctUntilChanged(), combinedM3uRepository.observeCombinedProfiles(), ActiveLiveSourceBuilder(3, null) as suspend (List<Provider>, List<CombinedM3uProfile>) -> List<ActiveLiveSourceOption>)
                .collectLatest(FilterSourcesByProviderType(this@HomeViewModel, null) as suspend (List<ActiveLiveSourceOption>) -> Unit)
        }
        viewModelScope.launch { CombinedProfilesObserver(this@HomeViewModel).observe() }
        // The settings' picture surface mode reaches the preview's player while one plays (ProfileCollector).
        viewModelScope.launch { ProfileCollector(this@HomeViewModel).collect() }
        // The settings' Live TV mode reaches the state's settings (SourceObserver, ItemCollector); the shown screen goes to
        // onIdleScreen on each wake request (IdleWatchJob).
        viewModelScope.launch { SourceObserver(this@HomeViewModel).observe() }
        viewModelScope.launch { idleWatchJob(this@HomeViewModel) }
        viewModelScope.launch { refreshOnStartJob(this@HomeViewModel) }
        // The shown provider's recent channels, as many as the prefetch window holds, have their guide read ahead (ChannelPrefetchJob).
        viewModelScope.launch { providerIds.collectLatest { providerId -> if (providerId != null) channelPrefetchJob(this@HomeViewModel, providerId) } }
        // The app's tier reaches the state (PlanUpdater): only PRO plays the preview, and leaving PRO stops it.
        viewModelScope.launch { observeScreenState(this@HomeViewModel) }
        viewModelScope.launch { collectFilterState(this@HomeViewModel) }
        // A preview engine handed back from the player for Home is taken over (HomeStateReducer 2).
        viewModelScope.launch { navigator.sessionFlow.collect(HomeStateReducer(this@HomeViewModel, 2)) }
        viewModelScope.launch { allChannels.collect(HomeStateReducer(this@HomeViewModel, 5)) }
        // The shown provider's sync state (SyncFlowLambda; Idle with no provider): syncing, and the list loading while a selection waits for it (SyncStateCollector).
        viewModelScope.launch { with(SyncFlowLambda(this@HomeViewModel)) { invoke() } }
        viewModelScope.launch {
            // Each loaded category (the loading mark cleared) gets the number of its channels, again when a new category list resets it
            // (the listed entry and the selection are replaced in two steps: either may hold the reset count; providerCategoriesJob counts it too).
            combine(allChannels, uiState.map { state -> listOf(state.selectedCategory?.id, state.isLoading, state.selectedCategory?.count, state.categories.find { it.id == state.selectedCategory?.id }?.count) }
                .distinctUntilChanged()) { channels, key -> channels.size.takeUnless { key[1] == true } }
                .collect { count -> if (count != null) updateChannelCount(this@HomeViewModel, count) }
        }
        viewModelScope.launch {
            sourceProviderIds.flatMapLatest { providerIds -> favoritesForProviders(providerIds) }
                .map { favorites -> favorites.map { it.contentId }.toSet() }
                .collectLatest(FavoriteIdsUpdater(this@HomeViewModel, null) as suspend (Set<Long>) -> Unit)
        }
        viewModelScope.launch {
            sourceProviderIds.collectLatest { providerIds -> ChannelListRefresh(this@HomeViewModel, ArrayList(providerIds)).refresh() }
        }
        // The categories unlocked under the shown source's providers (a combined source's under its members) reach the state (observeStates).
        viewModelScope.launch { observeStates(this@HomeViewModel) }
        viewModelScope.launch { settingsRepository.parentalControlLevel.collect { level -> uiState.update { it.copy(parentalProtectionLevel = level) } } }
        viewModelScope.launch {
            providerIds
                .flatMapLatest { providerId -> if (providerId == null) flowOf(emptySet()) else settingsRepository.excludedFlow(providerId) }
                .collect { ids -> uiState.update { it.copy(hiddenChannelIds = ids) } }
        }
    }

    /** Ids of the live categories the user pinned to the top of [providerId]'s list. */
    @Suppress("UNCHECKED_CAST")
    fun pinnedCategoryIds(providerId: Long): Flow<Set<Long>> =
        FlowDispatchWrapper(context.dataStore.data, stringPreferencesKey("pinned_categories_${providerId}_${ContentType.LIVE.name}"), 2) as Flow<Set<Long>>

    /**
     * The category job of a provider: Favorites, Recent, the user's favourite groups and All
     * Channels, then the provider's own categories less the hidden ones (pinned ones first), each
     * list handed to the selection (HomeStateReducer 4). From parental level 3 on the protected
     * categories leave the list (CategoryListBuilder).
     */
    fun providerCategoriesJob(providerId: Long): suspend CoroutineScope.() -> Unit = {
        val virtual = virtualCategories(providerId).take(2)
        // All Channels and the provider's categories through the first commit's CategoryListBuilder, each with the number of
        // its channels (ChannelListRepository.observeCategoryCounts), built again when they or the parental state change.
        val providerCategories = reload.flatMapLatest {
            combine(categoryBrowseRepository.observeCategoryRows(providerId, ContentType.LIVE), channelRepository.observeCategoryCounts(providerId), parental) { rows, counts, (level, unlocked) ->
                CategoryListBuilder(rows, counts.map { CategoryCount(it.key, it.value) }, level, unlocked).build()
            }
        }
        // Favorites and the user's favourite groups, a hidden group left out.
        val hiddenIds = settingsRepository.hiddenCategoryStore(providerId, ContentType.LIVE)
        val custom = favoriteRepository.observeForContentType(listOf(providerId), ContentType.LIVE)
        val groups = custom.map { categories -> categories.filter { it.id != FAVORITES_ID } }
        // Favorites with the count of its channels that GetCustomCategories gives it.
        val liveCategories = combine(custom, hiddenIds) { categories, hidden ->
            virtual.take(1).map { favorites -> favorites.copy(count = categories.firstOrNull { it.id == FAVORITES_ID }?.count ?: 0) } +
                categories.filter { it.id != FAVORITES_ID && it.id !in hidden }
        }
        // A hidden group goes with the provider's categories, which the piece leaves out of the list and its count and
        // hands on among the hidden ones (Show hidden brings it back).
        val categoriesAndHiddenGroups = combine(providerCategories.onEach { built -> _categories.value = built.drop(1) }, groups, hiddenIds) { built, groupList, hidden ->
            built + groupList.filter { it.id in hidden }
        }
        // The first commit's ContentLoader 6 (sync/ContentLoaderCases) lists them: Favorites, Recent, the groups, All
        // Channels (counting the channels of the categories shown), the pinned categories, then the rest less the hidden.
        combineTransform<Any?, Any?>(
            listOf<Flow<Any?>>(
                categoriesAndHiddenGroups, liveCategories,
                settings.defaultCategoryId, settings.lastLiveCategoryId(providerId),
                hiddenIds, settings.categorySortMode(providerId, ContentType.LIVE),
                pinnedCategoryIds(providerId)
            )
        ) { values -> ContentLoaderCases(6, this@HomeViewModel)(this, values) }.collect { selection ->
            HomeStateReducer(this@HomeViewModel, 4).emit(selection)
            // The new list reset the selected category's count; a loaded one is counted again here, as the count collector
            // may not see it (a second list brings back the state it saw before the count it set in between).
            if (!uiState.value.isLoading) updateChannelCount(this@HomeViewModel, allChannels.value.size)
        }
    }

    /** The category job of a combined profile: its members' categories, through ProfileChannelsLoad. */
    fun combinedCategoriesJob(members: List<CombinedM3uProfileMember>): suspend CoroutineScope.() -> Unit = {
        val profileId = (uiState.value.currentSource as? ActiveLiveSource.CombinedM3uSource)?.profileId
        if (profileId != null && members.isNotEmpty()) ProfileChannelsLoad(this@HomeViewModel, profileId).load()
        else HomeStateReducer(this@HomeViewModel, 4).emit(CategorySelectionContext(virtualCategories(0L), null, null, emptySet(), emptyList()))
    }

    /** The channel job of a provider: the selected category's channels through CategoryChannelsLoad, again for each new selection. */
    fun providerChannelsJob(providerId: Long): suspend CoroutineScope.() -> Unit = { collectSelectedChannels() }

    /** The channel job of a combined profile, as [providerChannelsJob]. */
    fun combinedChannelsJob(profileId: Long): suspend CoroutineScope.() -> Unit = { collectSelectedChannels() }

    private suspend fun collectSelectedChannels() {
        // The source job cleared the shown channels: the next load refills them even when it finds the same list.
        allChannels.value = emptyList()
        // Each showing of a category (a new one, or the same one read again) loads its channels.
        combine(uiState.map { it.selectedCategory }.distinctUntilChangedBy { it?.id }, channelLoads) { category, _ -> category }
            .collectLatest { category -> if (category != null) CategoryChannelsLoad(this, category).load() }
    }

    /** Favorites, Recent and All Channels of the owner [ownerId]. */
    private fun virtualCategories(ownerId: Long) = listOf(
        Category(FAVORITES_ID, ownerId, "Favorites", isVirtual = true),
        Category(RECENT_ID, ownerId, "Recent", isVirtual = true),
        Category(ALL_CHANNELS_ID, ownerId, "All Channels"),
    )

    /** The enabled members of the combined profile shown. */
    fun combinedMemberList(): List<CombinedM3uProfileMember> = uiState.value.combinedMembers.filter { it.enabled }

    /**
     * A combined profile's categories arranged: the virtual ones first, then the pinned ones and
     * the rest in [order], less the [hiddenIds]; handed to the selection as a provider's are.
     */
    suspend fun applyCategories(combined: List<CombinedCategory>, order: List<Long>, hiddenIds: Set<Long>, pinnedIds: Set<Long>) {
        combinedCategories = combined.associateBy { it.category.id }
        val categories = combined.map { it.category }
        _categories.value = categories
        val ordered = categories.sortedWith(CompositeComparator(0, order.withIndex().associateTo(LinkedHashMap()) { it.value to it.index }, { category: Any? -> (category as Category).id }))
        val (hidden, visible) = ordered.partition { it.id in hiddenIds }
        val (pinned, rest) = visible.partition { it.id in pinnedIds }
        HomeStateReducer(this, 4).emit(CategorySelectionContext(virtualCategories(0L) + pinned + rest, null, null, pinnedIds, hidden))
    }

    /** The providers of the combined profile shown. */
    fun profileProviderIds(): List<Long> = combinedMemberList().map { it.providerId }.distinct()

    /** [categories] with the number of [channels] each holds, in each of its bindings (member provider and category). */
    fun withChannelCounts(categories: List<CombinedCategory>, channels: List<Channel>): List<CombinedCategory> {
        val counts = channels.groupingBy { it.providerId to it.categoryId }.eachCount()
        return categories.map { it.copy(category = it.category.copy(count = it.bindings.sumOf { b -> counts[b.providerId to b.categoryId] ?: 0 })) }
    }

    /** Reads the source's categories again (the prefetch window changed). */
    fun refreshCurrent() {
        reloadCategories()
    }

    /** Selects the category of [categoryId] (a route argument) now, or as soon as the categories hold it. */
    fun selectCategoryById(categoryId: Long?) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SelectCategoryById(this, categoryId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Selects the category of [categoryId] in [categories], when it is there; it waits no longer then. */
    fun applySelection(categories: List<Category>, categoryId: Long?) {
        val category = categoryId?.let { id -> categories.firstOrNull { it.id == id } } ?: return
        selectedIdFlow.value = null
        if (uiState.value.selectedCategory?.id != category.id) selectCategory(category)
    }

    /** True when [category] (adult or locked by the user) is protected and not among the [unlocked] ids. */
    private fun isProtected(category: Category, unlocked: Set<Long>): Boolean =
        (category.isAdult || category.isUserProtected) && kotlin.math.abs(category.id) !in unlocked

    /** Shows [category]'s channels; a protected category at parental level 1-2 waits behind the PIN prompt instead. */
    fun selectCategory(category: Category) {
        // StateUpdateFunction 6: a protected category not unlocked is locked at levels 1-2.
        if (StateUpdateFunction(mutableStateOf<Any?>(uiState.value), 6).invoke(category) as Boolean) {
            // An earlier action's message (a pin, a lock, a wrong PIN) is dropped, so the prompt starts clean.
            uiState.update { it.copy(pendingCategory = category, pendingPrompt = context.getString(R.string.pin_enter_title), menuCategory = null, message = null) }
            return
        }
        showCategory(category)
    }

    /** Checks [pin] for the category waiting behind the PIN prompt: a right PIN unlocks it for the session and shows it. */
    fun unlockPendingCategory(pin: String) {
        val category = uiState.value.pendingCategory ?: return
        viewModelScope.launch { pinEntry(category).invoke(pin) }
    }

    /**
     * The PIN prompt's handler for [category] (PinEntryHandler, PinProtectedSelection): a wrong PIN
     * shows its message, a right one closes the prompt and shows the category.
     */
    fun pinEntry(category: Category): suspend (String) -> Unit = { pin ->
        pinProtectedSelection(
            category, this, pin, {}, { message -> uiState.update { it.copy(message = message) } }, null, null,
            { dismissPrompt() }, { showCategory(category) }, context, uiState.value, { _, _, _, _, _ -> }, { it.name }, {},
        )
    }

    /** Closes the PIN prompt; the category it was asked for stays unshown. */
    fun dismissPrompt() {
        uiState.update { it.copy(pendingCategory = null, pendingPrompt = null) }
    }

    /** Shows [category]: the source's channel job (CategoryChannelsLoad) reads its channels. */
    fun showCategory(category: Category) {
        if (providerIds().isEmpty()) return
        uiState.update {
            it.copy(selectedCategory = category, isLoading = true, error = null, menuCategory = null)
        }
        channelLoads.update { it + 1 }
    }

    /** Shows [category] that the user opened; a provider's category shown is remembered as its last visited one. */
    fun openCategory(category: Category) {
        selectCategory(category)
        val providerId = uiState.value.provider?.id ?: return
        if (!uiState.value.isCombinedSource && uiState.value.selectedCategory?.id == category.id) viewModelScope.launch { LastLiveCategorySaveCoroutine(this@HomeViewModel, providerId, category) }
    }

    /** The channels of [ids] in the order of [ids], dropping the ones the providers no longer have. */
    fun channelsByIds(providerIds: List<Long>, ids: List<Long>): Flow<List<Channel>> {
        if (ids.isEmpty()) return flowOf(emptyList())
        // Found by any of their variants' ids, a grouped channel once (the first commit's ChannelLists.pickDistinctChannels).
        return channelRepository.channelsForProviders(providerIds).map { channels -> channels.pickDistinctChannels(ids) }
    }

    /** The channels of [ids] among the source's providers, in the order of [ids]. */
    fun channelsByIds(ids: List<Long>): Flow<List<Channel>> = channelsByIds(providerIds(), ids)

    /** The content ids of the providers' live watch history, newest first, at most [limit] (the first commit's recentLiveContentIds). */
    fun recentChannels(providerIds: List<Long>, limit: Int): Flow<List<Long?>> =
        if (providerIds.isEmpty()) flowOf(emptyList())
        else recentLiveContentIds(providerIds.distinct().map { historyRepository.observeRecent(limit, it) }, limit)

    /** The live favourites of [providerIds] in the user's order (FavoriteHistoryComparator, a favourites mode). */
    fun favoriteChannels(providerIds: List<Long>): Flow<List<Favorite>> =
        favoritesForProviders(providerIds).map { favorites -> favorites.sortedWith(FavoriteHistoryComparator(0)) }

    /** The channel ids of [history] entries, each once, in the history's order (newest first). */
    fun channelIdsOf(history: List<PlaybackHistory>): List<Long> = history.map { it.contentId }.distinct()

    /** The ids among [ids] whose channels still exist, in the order of [ids]. */
    suspend fun playableChannelIds(ids: List<Long>): List<Long> = ids.filter { channelRepository.getChannel(it) != null }

    /** Reads the programmes airing now on the channels of [channelIds] ahead (GuideLoader), so they show at once. */
    suspend fun prefetchChannels(channelIds: List<Long>) {
        if (channelIds.isEmpty()) return
        val channels = channelIds.mapNotNull { channelRepository.getChannel(it) }
        coroutineScope { GuideLoader(channels.mapNotNull { it.guideKey() }.distinct(), this@HomeViewModel, ArrayList(channels)).invoke(this) }
    }

    /** The providers of the combined profile shown. */
    fun combinedProviderIds(): List<Long> = profileProviderIds()

    /** The search, the first commit's ChannelQueryStep: a blank query keeps every channel, one letter none, a longer one the names holding it. */
    @Suppress("UNCHECKED_CAST")
    fun filterByQuery(channels: List<Channel>, query: String): List<Channel> = ChannelQueryStep()(channels, query) as List<Channel>

    /** [items] (channels) as the model's search keeps them (the first commit's CategoryBrowseMapper, view-model lists). */
    @Suppress("UNCHECKED_CAST")
    fun applyTo(items: List<*>): List<Channel> = filterByQuery(items as List<Channel>, uiState.value.query)

    /**
     * [channels] of [category] as the list shows them: the hidden ones left out unless
     * [showHidden]; a provider category's channels in [sortOrder] (by number, else by name, else
     * as loaded), a virtual one's in the user's order.
     */
    fun arrangeChannels(category: Category, channels: List<Channel>, sortOrder: String, hiddenIds: Set<Long>, showHidden: Boolean): List<Channel> {
        val shown = (if (showHidden) channels else channels.filter { it.id !in hiddenIds })
            // All Channels leaves out the channels of the hidden categories, as its count does.
            .filter { channel -> category.id != ALL_CHANNELS_ID || uiState.value.hiddenLiveCategories.none { it.id == channel.categoryId } }
        if (category.isVirtual) return shown
        return when (sortOrder) {
            CHANNEL_SORT_NAME -> shown.sortedBy { it.name.lowercase() }
            CHANNEL_SORT_NUMBER -> shown.sortedBy { it.number }
            else -> shown
        }
    }

    /** Shows [source] (a provider, synced then, or a combined profile) from now on: the first commit's LiveSourceSwitchReference. */
    fun selectLiveSource(source: ActiveLiveSource) {
        LiveSourceSwitchReference(this).invoke(source)
    }

    /** The live favourites of [source]'s provider; without a source, the active provider's. */
    fun favoritesFor(source: ActiveLiveSource?): Flow<List<Favorite>> = when (source) {
        is ActiveLiveSource.ProviderSource -> favoriteRepository.observeFavorites(listOf(source.providerId), ContentType.LIVE)
        is ActiveLiveSource.CombinedM3uSource, null -> sourceProviderIds.flatMapLatest { providerIds -> favoritesForProviders(providerIds) }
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
                epgSource.fetchProgramsForChannel(providerId, channel.id, channel.epgChannelId, 0L, now - GUIDE_PAST_MS, now + GUIDE_AHEAD_MS)
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            programs.firstOrNull { it.startTime <= now && it.endTime > now }?.let { found[key] = it }
        }
        return found
    }

    /**
     * The programmes of [channel] for its programme list, earliest first: from as far back as its archive keeps
     * (an hour back without one) to a day ahead.
     */
    suspend fun channelPrograms(channel: Channel): List<Program> {
        val now = System.currentTimeMillis()
        val past = if (channel.catchUpSupported && channel.catchUpDays > 0) channel.catchUpDays * DAY_MS else GUIDE_PAST_MS
        return runCatching {
            epgSource.fetchProgramsForChannel(channel.providerId, channel.id, channel.epgChannelId, 0L, now - past, now + DAY_MS)
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
    }

    /** The providers whose channels the list shows: the source's provider, or a combined profile's enabled members. */
    fun providerIds(): List<Long> = providerIdsOf(uiState.value)

    private fun providerIdsOf(state: CategoryListState): List<Long> =
        if (state.isCombinedSource) state.combinedMembers.filter { it.enabled }.map { it.providerId }.distinct() else listOfNotNull(state.provider?.id)

    /** The live favourites of every provider in [providerIds]. */
    fun favoritesForProviders(providerIds: List<Long>): Flow<List<Favorite>> =
        favoriteRepository.observeFavorites(providerIds, ContentType.LIVE)

    /** Stores [channels]' order as the order of [category]'s favourites (Favorites or a group). */
    fun saveChannelOrder(category: Category, channels: List<Channel>) {
        viewModelScope.launch { ChannelOrderSaveCoroutine(category, this@HomeViewModel, channels) }
    }

    /** Whether the channels of [category] can be moved: Favorites and the user's groups, while unsearched. */
    fun canMoveChannels(category: Category?): Boolean =
        category != null && category.isVirtual && category.id != RECENT_ID && uiState.value.query.isBlank()

    /** Picks [channel] up to move it within the favourites shown; ViewModelAction 5 saves their order for that category. */
    fun startChannelMove(channel: Channel) {
        uiState.update { state ->
            if (!canMoveChannels(state.selectedCategory)) state
            else state.copy(channelsLocked = true, movingChannel = channel, pendingCategory = state.selectedCategory, overlayOpen = false, overlayChannel = null)
        }
    }

    /** Moves the channel picked up one place up ([step] -1) or down (1) in the list shown. */
    fun moveChannel(step: Int) {
        uiState.update { state ->
            val from = state.channels.indexOfFirst { it.id == state.movingChannel?.id }
            if (from < 0 || from + step !in state.channels.indices) state
            else state.copy(channels = state.channels.toMutableList().apply { add(from + step, removeAt(from)) })
        }
    }

    fun onSearchQueryChanged(query: String) {
        uiState.update { it.copy(query = query) }
    }

    /** The Live TV body's filter field: its text filters the categories by name. */
    fun onCategoryFilterChanged(filter: String) {
        uiState.update { it.copy(categoryFilter = filter) }
    }

    /** Makes the next page of channels count: 200 more with a short query, 300 more with a longer one. */
    fun loadMore() {
        viewModelScope.launch { HomeStateReducer(this@HomeViewModel, 1).emit(Unit) }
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

    /** Adds [channel] to the provider's live favourites, or removes it when it is one already (ChannelActionTask 0). */
    fun toggleChannelFavorite(channel: Channel) {
        if (providerIds().isEmpty()) return
        ChannelActionTask(channel, this).invoke()
    }

    /** Hides a provider category from the list, or shows it again. Virtual categories stay. */
    fun toggleHiddenCategory(category: Category) {
        val providerId = uiState.value.provider?.id ?: return
        if (category.isVirtual || category.id == ALL_CHANNELS_ID) return
        val hidden = uiState.value.hiddenLiveCategories.any { it.id == category.id }
        // Hiding is the category action (CategoryActionHandler 2), dropped while a load is in progress.
        if (hidden) viewModelScope.launch { categoryLive(providerId, category) }
        else CategoryActionHandler(this, 2).invoke(category)
    }

    /** Pins a provider category to the top of the list, or unpins it. */
    fun togglePinnedCategory(category: Category) {
        val providerId = uiState.value.provider?.id ?: return
        if (category.isVirtual || category.id == ALL_CHANNELS_ID) return
        val pinned = category.id !in uiState.value.pinnedCategoryIds
        viewModelScope.launch { pinCategory(this@HomeViewModel, providerId, category, pinned) }
    }

    /** Hides [channel] from the provider's channel lists (ChannelActionTask 2). */
    fun hideChannel(channel: Channel) {
        ChannelActionTask(this, channel, 2).invoke()
    }

    /** Shows the hidden [channel] again. */
    fun unhideChannel(channel: Channel) {
        val providerId = uiState.value.provider?.id ?: return
        viewModelScope.launch { removeHiddenChannel(this@HomeViewModel, providerId, channel) }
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

    /** Shows [message] (a PIN prompt's error) until the next action replaces it. */
    fun showMessage(message: String?) {
        uiState.update { it.copy(message = message) }
    }

    /** Before a channel opened behind the PIN plays: the preview stops. */
    fun prepareChannelPlayback() {
        stopPlayback()
    }

    /** Back's steps (DismissOverlayAction): the category menu, a category dialog, the channel overlay, the screen itself. */
    fun closeMenu() = dismissCategoryMenu()

    fun closeDialog() = dismissDialog()

    fun closeOverlay() = hideOverlay()

    fun exit() {
        stopPlayback()
        hideOverlay()
    }

    /** Back in remote-control mode once no channel is selected (ShortcutKeyHandler 0): as the screen's last back step. */
    fun handleBack() = exit()

    /** In remote-control mode the D-pad moves the selected channel to the one before or after [channel]. */
    fun selectPreviousChannel(channel: Channel) = selectAdjacentChannel(channel, -1)

    fun selectNextChannel(channel: Channel) = selectAdjacentChannel(channel, 1)

    private fun selectAdjacentChannel(channel: Channel, step: Int) {
        val channels = uiState.value.channels
        val index = channels.indexOfFirst { it.id == channel.id }
        val next = channels.getOrNull(index + step) ?: return
        uiState.update { it.copy(selectedChannel = next) }
    }

    /** [category]'s channels as they are now (the provider's, or none without a provider). */
    suspend fun loadCategoryContent(category: Category): List<Channel> {
        val providerId = uiState.value.provider?.id ?: return emptyList()
        return channelRepository.channels(providerId, category, null).first()
    }

    /** Shows [channels] as the list (an empty list clears it when the screen leaves). */
    fun updateChannels(channels: List<Channel>, category: Category?) {
        uiState.update { it.copy(channels = channels, selectedCategory = category ?: it.selectedCategory) }
    }

    /** Closes the channel overlay. */
    fun hideOverlay() {
        uiState.update { it.copy(overlayOpen = false, overlayChannel = null) }
    }

    /** True for a favourite group: a virtual category other than Favorites and Recent. */
    fun isFavoriteGroup(category: Category): Boolean = category.isVirtual && category.id != FAVORITES_ID && category.id != RECENT_ID

    /** The hide dialog's confirm (FlagAction 0): hides the favourite group it asks about; the dialog closes. */
    fun confirmPendingAction() {
        val category = uiState.value.hideDialogCategory ?: return
        viewModelScope.launch { CategoryHideCoroutine(this@HomeViewModel, category) }
    }

    /** Closes the rename and hide dialogs of a category. */
    fun dismissDialog() {
        uiState.update {
            it.copy(renameDialogVisible = false, renameDialogCategory = null, editCategoryError = null, hideDialogVisible = false, hideDialogCategory = null)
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

    companion object {
        const val FAVORITES_ID = -999L
        const val RECENT_ID = -998L
        const val ALL_CHANNELS_ID = -1_000_000L
        const val SHORT_QUERY_PAGE = 200
        const val LONG_QUERY_PAGE = 300
        const val RECENT_LIMIT = 24
        const val SEARCH_DEBOUNCE_MS = 150L
        const val CHANNEL_SORT_NAME = "name"
        const val CHANNEL_SORT_NUMBER = "number"
        const val GUIDE_PAST_MS = 60L * 60L * 1000L
        const val GUIDE_AHEAD_MS = 2L * 60L * 60L * 1000L
        const val DAY_MS = 24L * 60L * 60L * 1000L

        /** Gives the selected category (in the list and as the selection) the loaded channel count. */
        @JvmStatic
        fun updateChannelCount(viewModel: HomeViewModel, count: Int) {
            viewModel.uiState.update { state ->
                val selected = state.selectedCategory ?: return@update state
                if (selected.count == count && state.categories.none { it.id == selected.id && it.count != count }) return@update state
                val updated = selected.copy(count = count)
                state.copy(
                    selectedCategory = updated,
                    categories = state.categories.map { if (it.id == selected.id) updated else it },
                )
            }
        }

        /** What SyncMapCollector passes on: a state's category list, and a list of channels as the model's search keeps them ([applyTo]). */
        @JvmStatic
        fun categoryList(state: CategoryListState): List<Category> = state.categories

        @JvmStatic
        fun mapList(viewModel: HomeViewModel, items: List<*>): List<Channel> = viewModel.applyTo(items)

        /** True while [token] is the newest preview request and [channelId] is still the one playing. */
        @JvmStatic
        fun isCurrentRequest(viewModel: HomeViewModel, token: Long, channelId: Long?): Boolean =
            viewModel.isCurrentRequest(token, channelId)
    }
}

/** The first [pageSize] channels of [category] on [providerId] whose names hold [query], through the category's page load (LoadCategoryChannelsJob). */
@Suppress("UNCHECKED_CAST")
fun loadCategoryChannels(viewModel: HomeViewModel, providerId: Long, category: Category, query: String, pageSize: Int): Flow<List<Channel>> =
    flow<Any?> { viewModel.loadCategoryChannelsJob(providerId, category, query)(this, pageSize) } as Flow<List<Channel>>
