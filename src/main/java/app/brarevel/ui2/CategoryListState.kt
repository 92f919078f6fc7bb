package app.brarevel.ui2

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.playback.PlayerEvents
import app.brarevel.prefs.AppTier

/**
 * The Live TV screen's state, held by [HomeViewModel]: the provider or combined source shown, its
 * categories (virtual ones first) and the selected category's channels, the loading and sync
 * flags, the open dialogs and menus, and the channel playing in the preview.
 *
 * [settings] holds a Live TV mode of the app settings, kept as its enum value; [plan] is the app's
 * tier, null until it is known: only PRO plays the selected channel in the preview.
 *
 * Java callers replace fields through the static [copy] (also named copy$default): a set bit of
 * mask1 (fields 0-31) or mask2 (fields 32-49) keeps the current value of that field. Its value list
 * has no slot for [activeProfileId] and [showHiddenChannels], which keep their current values; its hasChannels slot
 * is ignored ([hasChannels] follows the channels).
 */
data class CategoryListState(
    @JvmField val provider: Provider? = null,
    @JvmField val providers: List<Provider> = emptyList(),
    @JvmField val currentSource: ActiveLiveSource? = null,
    @JvmField val isCombinedActive: Boolean = false,
    @JvmField val liveSourceOptions: List<ActiveLiveSourceOption> = emptyList(),
    @JvmField val activeProfileId: Long? = null,
    @JvmField val combinedProfileName: String? = null,
    @JvmField val remoteControlMode: Boolean = false,
    @JvmField val query: String = "",
    @JvmField val categories: List<Category> = emptyList(),
    @JvmField val channels: List<Channel> = emptyList(),
    @JvmField val lastVisitedCategory: Category? = null,
    @JvmField val selectedCategory: Category? = null,
    @JvmField val pendingCategory: Category? = null,
    @JvmField val hasMoreChannels: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    @JvmField val isLoadingCategories: Boolean = true,
    @JvmField val isSyncing: Boolean = false,
    @JvmField val pendingSelection: Long? = null,
    @JvmField val pendingPrompt: String? = null,
    @JvmField val message: String? = null,
    @JvmField val settings: Enum<*>? = null,
    @JvmField val recentChannels: List<Channel> = emptyList(),
    @JvmField val overlayOpen: Boolean = false,
    @JvmField val overlayChannel: Channel? = null,
    @JvmField val snackbarMessage: String? = null,
    @JvmField val hiddenChannelIds: Set<Long> = emptySet(),
    @JvmField val showHiddenChannels: Boolean = false,
    @JvmField val renameDialogVisible: Boolean = false,
    @JvmField val renameDialogCategory: Category? = null,
    @JvmField val editCategoryError: String? = null,
    @JvmField val hideDialogVisible: Boolean = false,
    @JvmField val hideDialogCategory: Category? = null,
    @JvmField val syncProgress: Int = 0,
    @JvmField val favoriteChannelIds: Collection<Long> = emptySet(),
    @JvmField val pinnedCategoryIds: Set<Long> = emptySet(),
    @JvmField val hiddenLiveCategories: List<Category> = emptyList(),
    @JvmField val isSelectionPending: Boolean = false,
    @JvmField val menuCategory: Category? = null,
    // While a channel is moved in its favourites' order (its menu's Move), the list keeps the order the user gives it
    // (FavoriteChannelsMerge leaves it) until ViewModelAction 5 saves it for the pendingCategory and clears both.
    @JvmField val channelsLocked: Boolean = false,
    @JvmField val movingChannel: Channel? = null,
    @JvmField val plan: AppTier? = null,
    @JvmField val playingChannelId: Long? = null,
    @JvmField val player: PlayerEvents? = null,
    @JvmField val channelPreparing: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val error: String? = null,
    @JvmField val firstVisibleIndex: Int = 0,
    @JvmField val lastVisibleIndex: Int = 0,
    // The source picked by the live source job (its name, members and load flags) and the list's
    // filters, scroll position and messages.
    @JvmField val sourceName: String = "",
    @JvmField val isCombinedSource: Boolean = false,
    @JvmField val combinedMembers: List<CombinedM3uProfileMember> = emptyList(),
    @JvmField val categoriesLoaded: Boolean = false,
    @JvmField val selectedChannel: Channel? = null,
    @JvmField val isSearching: Boolean = false,
    @JvmField val showFavoritesOnly: Boolean = false,
    @JvmField val loadFailed: Boolean = false,
    @JvmField val channelScrollIndex: Int = 0,
    @JvmField val channelScrollOffset: Int = 0,
    @JvmField val expandedCategoryIds: Set<Long> = emptySet(),
    @JvmField val hiddenCategories: List<String> = emptyList(),
    @JvmField val activeGroup: String? = null,
    @JvmField val categoryFilter: String = "",
    @JvmField val statusMessage: String? = null,
    @JvmField val lastProviderId: Long? = null,
    // A category opened with its channels read first (CategorySelectCoroutine), and a list whose category actions are off.
    @JvmField val categoryTransitionTarget: Category? = null,
    @JvmField val categoryTransitionPending: Boolean = false,
    @JvmField val readOnly: Boolean = false,
    // The parental level and the shown provider's category ids unlocked by the PIN (StateUpdateFunction 6 and 7).
    @JvmField val parentalProtectionLevel: Int = 0,
    @JvmField val unlockedCategoryIds: Set<Long> = emptySet(),
    // The watch history entry of the channel whose overlay is open (LiveChannelLoader).
    @JvmField val liveHistory: PlaybackHistory? = null,
    // While the provider syncs, the list shows it loading for a waiting selection or refresh, unless that is suppressed (SyncStateCollector).
    @JvmField val refreshPending: Boolean = false,
    @JvmField val syncIndicatorSuppressed: Boolean = false,
    // Whether a channel row shows its number before its name (ChannelRowRenderer).
    @JvmField val showNumbers: Boolean = true,
    // The screen whose idle handling IdleWatchJob runs (no file sets it).
    @JvmField val screen: Any? = null,
) {
    /** Whether the list holds channels (the channel panel's empty state when not): it follows [channels]. */
    @JvmField val hasChannels: Boolean = channels.isNotEmpty()

    /** The live source shown: the provider or combined profile the source job picked. */
    val activeSource: ActiveLiveSource? get() = currentSource

    /** The search text of the channel list. */
    @JvmField val searchQuery: String = query

    // What the first commit's Live TV body (CategoryScreenContent) reads: the live source and its choices, the channels'
    // filter text, the preview's player (preparing: the spinner; no message); no file fills its country filter (its
    // mode off, no country, categories, options or choices), its pages or the category playing now.
    @JvmField val activeLiveSource: ActiveLiveSource? = currentSource
    @JvmField val liveSources: List<ActiveLiveSourceOption> = liveSourceOptions
    @JvmField val filterText: String = categoryFilter
    @JvmField val playerState: PlayerEvents? = player
    @JvmField val playerActive: Boolean = channelPreparing
    @JvmField val playerMessage: String? = null
    @JvmField val filterMode: CategoryFilterMode = CategoryFilterMode.OFF
    @JvmField val categoryNames: List<String> = emptyList()
    @JvmField val selectedCategoryName: String? = null
    @JvmField val filterOptions: List<String> = emptyList()
    @JvmField val selectedItems: List<String> = emptyList()
    @JvmField val nowPlayingCategory: Category? = null
    @JvmField val currentPage: Int = 0
    @JvmField val pageCount: Int = 0
    fun countryCode(): String = ""
    val searchText: String get() = query

    /** The combined source's members, whose enabled providers the categories come from (ProfileFlowMapper 1). */
    val isMulti: Boolean get() = isCombinedSource
    val members: List<CombinedM3uProfileMember> get() = combinedMembers

    /** The list's channels, their count and the selected category's id (ProfileFlowMapper 0, 9, 8). */
    val items: List<Channel> get() = channels
    val count: Int get() = channels.size
    val selectedId: Long? get() = selectedCategory?.id

    /** The names of the list's categories, which a new group's name must not repeat (ChannelNameValidation). */
    val names: List<String> get() = categories.map { it.name }

    /** The category shown, and the combined profile its channels play in. */
    val currentCategory: Category? get() = selectedCategory

    /** The rail's highlighted category (the one shown) and its pinned ones (CategoryItemContent). */
    val focusedCategory: Category? get() = selectedCategory
    val favoriteIds: Set<Long> get() = pinnedCategoryIds
    val proxyMode: Long? get() = activeProfileId

    /** Whether a category's menu or one of its dialogs is open. */
    val menuOpen: Boolean get() = menuCategory != null
    val dialogOpen: Boolean get() = renameDialogVisible || hideDialogVisible

    /** The favourite group the rename dialog edits (CategoryActionHandler 1), and whether the list is loading. */
    val editingCategory: Category? get() = renameDialogCategory
    val loading: Boolean get() = isLoading

    /** While a category opens with its channels read first, the rows still shown take no clicks (ChannelClickAction). */
    val busy: Boolean get() = categoryTransitionPending

    /** The provider a new category is made for (OpenLiveChannelCoroutine). */
    val selectedProvider: Provider? get() = provider

    /** The provider of a channel whose own provider is not among [providers] (StateUpdateFunction 8). */
    val defaultProvider: Provider? get() = provider

    companion object {
        @JvmStatic
        fun copy(
            state: CategoryListState,
            provider: Provider?,
            providers: List<Provider>?,
            activeSource: ActiveLiveSource?,
            isCombinedActive: Boolean,
            liveSourceOptions: List<ActiveLiveSourceOption>?,
            combinedProfileName: String?,
            remoteControlMode: Boolean,
            query: String?,
            categories: List<Category>?,
            channels: List<Channel>?,
            lastVisitedCategory: Category?,
            selectedCategory: Category?,
            pendingCategory: Category?,
            hasChannels: Boolean,
            hasMoreChannels: Boolean,
            isLoading: Boolean,
            isLoadingCategories: Boolean,
            isSyncing: Boolean,
            pendingSelection: Long?,
            pendingPrompt: String?,
            message: String?,
            settings: Enum<*>?,
            recentChannels: List<Channel>?,
            overlayOpen: Boolean,
            overlayChannel: Channel?,
            snackbarMessage: String?,
            hiddenChannelIds: Set<Long>?,
            renameDialogVisible: Boolean,
            renameDialogCategory: Category?,
            editCategoryError: String?,
            hideDialogVisible: Boolean,
            hideDialogCategory: Category?,
            syncProgress: Int,
            favoriteChannelIds: Collection<Long>?,
            pinnedCategoryIds: Set<Long>?,
            hiddenLiveCategories: List<Category>?,
            isSelectionPending: Boolean,
            menuCategory: Category?,
            channelsLocked: Boolean,
            movingChannel: Channel?,
            plan: AppTier?,
            playingChannelId: Long?,
            player: PlayerEvents?,
            channelPreparing: Boolean,
            errorMessage: String?,
            error: String?,
            firstVisibleIndex: Int,
            lastVisibleIndex: Int,
            mask1: Int,
            mask2: Int,
        ): CategoryListState =
            state.copy(
                provider = if ((mask1 and 1) != 0) state.provider else provider,
                providers = if ((mask1 and 2) != 0) state.providers else providers!!,
                currentSource = if ((mask1 and 4) != 0) state.currentSource else activeSource,
                isCombinedActive = if ((mask1 and 8) != 0) state.isCombinedActive else isCombinedActive,
                liveSourceOptions = if ((mask1 and 16) != 0) state.liveSourceOptions else liveSourceOptions!!,
                activeProfileId = state.activeProfileId,
                combinedProfileName = if ((mask1 and 64) != 0) state.combinedProfileName else combinedProfileName,
                remoteControlMode = if ((mask1 and 128) != 0) state.remoteControlMode else remoteControlMode,
                query = if ((mask1 and 256) != 0) state.query else query!!,
                categories = if ((mask1 and 512) != 0) state.categories else categories!!,
                channels = if ((mask1 and 1024) != 0) state.channels else channels!!,
                lastVisitedCategory = if ((mask1 and 2048) != 0) state.lastVisitedCategory else lastVisitedCategory,
                selectedCategory = if ((mask1 and 4096) != 0) state.selectedCategory else selectedCategory,
                pendingCategory = if ((mask1 and 8192) != 0) state.pendingCategory else pendingCategory,
                hasMoreChannels = if ((mask1 and 32768) != 0) state.hasMoreChannels else hasMoreChannels,
                isLoading = if ((mask1 and 65536) != 0) state.isLoading else isLoading,
                isLoadingCategories = if ((mask1 and 131072) != 0) state.isLoadingCategories else isLoadingCategories,
                isSyncing = if ((mask1 and 262144) != 0) state.isSyncing else isSyncing,
                pendingSelection = if ((mask1 and 524288) != 0) state.pendingSelection else pendingSelection,
                pendingPrompt = if ((mask1 and 1048576) != 0) state.pendingPrompt else pendingPrompt,
                message = if ((mask1 and 2097152) != 0) state.message else message,
                settings = if ((mask1 and 4194304) != 0) state.settings else settings,
                recentChannels = if ((mask1 and 8388608) != 0) state.recentChannels else recentChannels!!,
                overlayOpen = if ((mask1 and 16777216) != 0) state.overlayOpen else overlayOpen,
                overlayChannel = if ((mask1 and 33554432) != 0) state.overlayChannel else overlayChannel,
                snackbarMessage = if ((mask1 and 67108864) != 0) state.snackbarMessage else snackbarMessage,
                hiddenChannelIds = if ((mask1 and 134217728) != 0) state.hiddenChannelIds else hiddenChannelIds!!,
                showHiddenChannels = state.showHiddenChannels,
                renameDialogVisible = if ((mask1 and 536870912) != 0) state.renameDialogVisible else renameDialogVisible,
                renameDialogCategory = if ((mask1 and 1073741824) != 0) state.renameDialogCategory else renameDialogCategory,
                editCategoryError = if ((mask1 and Int.MIN_VALUE) != 0) state.editCategoryError else editCategoryError,
                hideDialogVisible = if ((mask2 and 1) != 0) state.hideDialogVisible else hideDialogVisible,
                hideDialogCategory = if ((mask2 and 2) != 0) state.hideDialogCategory else hideDialogCategory,
                syncProgress = if ((mask2 and 4) != 0) state.syncProgress else syncProgress,
                favoriteChannelIds = if ((mask2 and 8) != 0) state.favoriteChannelIds else favoriteChannelIds!!,
                pinnedCategoryIds = if ((mask2 and 16) != 0) state.pinnedCategoryIds else pinnedCategoryIds!!,
                hiddenLiveCategories = if ((mask2 and 32) != 0) state.hiddenLiveCategories else hiddenLiveCategories!!,
                isSelectionPending = if ((mask2 and 64) != 0) state.isSelectionPending else isSelectionPending,
                menuCategory = if ((mask2 and 128) != 0) state.menuCategory else menuCategory,
                channelsLocked = if ((mask2 and 256) != 0) state.channelsLocked else channelsLocked,
                movingChannel = if ((mask2 and 512) != 0) state.movingChannel else movingChannel,
                plan = if ((mask2 and 1024) != 0) state.plan else plan,
                playingChannelId = if ((mask2 and 2048) != 0) state.playingChannelId else playingChannelId,
                player = if ((mask2 and 4096) != 0) state.player else player,
                channelPreparing = if ((mask2 and 8192) != 0) state.channelPreparing else channelPreparing,
                errorMessage = if ((mask2 and 16384) != 0) state.errorMessage else errorMessage,
                error = if ((mask2 and 32768) != 0) state.error else error,
                firstVisibleIndex = if ((mask2 and 65536) != 0) state.firstVisibleIndex else firstVisibleIndex,
                lastVisibleIndex = if ((mask2 and 131072) != 0) state.lastVisibleIndex else lastVisibleIndex,
            )

        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            state: CategoryListState,
            provider: Provider?,
            providers: List<Provider>?,
            activeSource: ActiveLiveSource?,
            isCombinedActive: Boolean,
            liveSourceOptions: List<ActiveLiveSourceOption>?,
            combinedProfileName: String?,
            remoteControlMode: Boolean,
            query: String?,
            categories: List<Category>?,
            channels: List<Channel>?,
            lastVisitedCategory: Category?,
            selectedCategory: Category?,
            pendingCategory: Category?,
            hasChannels: Boolean,
            hasMoreChannels: Boolean,
            isLoading: Boolean,
            isLoadingCategories: Boolean,
            isSyncing: Boolean,
            pendingSelection: Long?,
            pendingPrompt: String?,
            message: String?,
            settings: Enum<*>?,
            recentChannels: List<Channel>?,
            overlayOpen: Boolean,
            overlayChannel: Channel?,
            snackbarMessage: String?,
            hiddenChannelIds: Set<Long>?,
            renameDialogVisible: Boolean,
            renameDialogCategory: Category?,
            editCategoryError: String?,
            hideDialogVisible: Boolean,
            hideDialogCategory: Category?,
            syncProgress: Int,
            favoriteChannelIds: Collection<Long>?,
            pinnedCategoryIds: Set<Long>?,
            hiddenLiveCategories: List<Category>?,
            isSelectionPending: Boolean,
            menuCategory: Category?,
            channelsLocked: Boolean,
            movingChannel: Channel?,
            plan: AppTier?,
            playingChannelId: Long?,
            player: PlayerEvents?,
            channelPreparing: Boolean,
            errorMessage: String?,
            error: String?,
            firstVisibleIndex: Int,
            lastVisibleIndex: Int,
            mask1: Int,
            mask2: Int,
        ): CategoryListState =
            copy(state, provider, providers, activeSource, isCombinedActive, liveSourceOptions, combinedProfileName, remoteControlMode, query, categories, channels, lastVisitedCategory, selectedCategory, pendingCategory, hasChannels, hasMoreChannels, isLoading, isLoadingCategories, isSyncing, pendingSelection, pendingPrompt, message, settings, recentChannels, overlayOpen, overlayChannel, snackbarMessage, hiddenChannelIds, renameDialogVisible, renameDialogCategory, editCategoryError, hideDialogVisible, hideDialogCategory, syncProgress, favoriteChannelIds, pinnedCategoryIds, hiddenLiveCategories, isSelectionPending, menuCategory, channelsLocked, movingChannel, plan, playingChannelId, player, channelPreparing, errorMessage, error, firstVisibleIndex, lastVisibleIndex, mask1, mask2)
    }
}
