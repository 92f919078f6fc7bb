package app.brarevel.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.plugin.PluginManager
import app.brarevel.settings.FlowDispatchWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.backup.RecordingManager
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.SyncState
import app.brarevel.R
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import app.commands.ContentCategory
import app.commands.GetContinueWatching as VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.brarevel.async.UpdateNoticeTransform
import app.brarevel.async.SnapshotNoticeStep
import app.download.StreamOptions
import app.download.UpdateDetails
import app.download.UpdateService
import kotlinx.coroutines.flow.first
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.brarevel.domain.model.RecordingItem
import androidx.datastore.preferences.core.edit
import app.brarevel.sync.DeferredStepCases
import app.brarevel.sync.FlowTransform
import app.brarevel.sync.OffsetFlow
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.ItemService as ApiService
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.FlowCollector
import app.brarevel.sync.CategoryRepository as ContentDataSourceProvider
import app.commands.GetCustomCategories
import repository.MovieRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import repository.SeriesRepository
import app.brarevel.settings.ParentalControlRepository as SettingsRepository
import app.brarevel.settings.ShelfOrderSaver
import app.brarevel.sync2.EpgFlowSource
import app.brarevel.sync2.SyncManager

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    val appContext: Context,
    val providerRepository: ProviderRepository,
    val combinedM3uRepository: ApiService,
    private val favoriteRepository: ContentDataSourceProvider,
    private val channelRepository: ChannelRepository,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    val preferencesRepository: SettingsRepository,
    private val vodRepository: VodRepository,
    private val customCategories: GetCustomCategories,
    private val syncManager: SyncManager,
    private val appUpdateInstaller: UpdateService,
    val recordingManager: RecordingManager
) : ViewModel() {
    private val _state = MutableStateFlow(DashboardUiState())
    val state: StateFlow<DashboardUiState> = _state.asStateFlow()
    @JvmField internal val dashboardMutableState: MutableStateFlow<DashboardUiState> = _state

    /** The channels being recorded now, kept by [RecordingStatusCollector] (kind 0) from the recordings. */
    @JvmField val dashboardShelvesMutable = MutableStateFlow<Set<Long>>(emptySet())

    /** The channels with a scheduled recording, kept by [RecordingStatusCollector] (kind 0). */
    @JvmField val recentItemsMutable = MutableStateFlow<Set<Long>>(emptySet())

    private val _primaryFavorites = MutableStateFlow<Set<Long>>(emptySet())
    val primaryFavorites: StateFlow<Set<Long>> = _primaryFavorites.asStateFlow()

    private val _recentlyFavorited = MutableStateFlow<Set<Long>>(emptySet())
    val recentlyFavorited: StateFlow<Set<Long>> = _recentlyFavorited.asStateFlow()

    init {
        // The dashboard follows the live source and the active provider (the first commit's CategoryFlowLambda).
        viewModelScope.launch { CategoryFlowLambda(this@HomeViewModel)(this) }
        viewModelScope.launch { collectDashboardState(this@HomeViewModel) }
        viewModelScope.launch {
            // Runs in its own coroutine so the update check never delays the dashboard collection
            // above.
            appUpdateInstaller.runInBackground()
        }
    }

    // The lists CategoryActionLambda's cases 1 to 5 observe by id: the series, the channels and the movies.
    internal val libraryRepository get() = seriesRepository
    internal val categoryRepository get() = channelRepository
    internal fun itemsFlow(ids: List<Long>): Flow<List<Movie>> = movieRepository.observeMoviesByIds(ids)

    /** Keeps the channels being recorded and those with a recording scheduled ([RecordingStatusCollector], kind 0). */
    suspend fun onRecordingStatusChanged(recordings: List<RecordingItem>) {
        RecordingStatusCollector(this, 0).emit(recordings)
    }

    private fun observeChannels(providerIds: List<Long>, channelIds: List<Long>): Flow<List<Channel>> {
        // An empty id list short-circuits to an empty list instead of querying the repository.
        if (channelIds.isEmpty()) {
            return flowOf(emptyList())
        }
        // Results are rebuilt in the order of channelIds, dropping ids the repository did not
        // return, because the repository result order is not relied on (FilteringCollector).
        @Suppress("UNCHECKED_CAST")
        return FilteredFlow(channelRepository.channelsForProviders(providerIds), channelIds, 0) as Flow<List<Channel>>
    }

    internal fun observeProviderContent(
        provider: Provider,
        sourceProviderIds: List<Long>,
        activeCombinedProfileId: Long?
    ): Flow<DashboardUiState> {
        val providerIds = sourceProviderIds
        val recentMovies = combine(
            movieRepository.observeRecentlyWatched(12, provider.id),
            preferencesRepository.parentalControlLevel,
            contentFilter<Movie>(0)
        )
        val topRatedMovies = combine(
            movieRepository.observeTopRated(12, provider.id),
            preferencesRepository.parentalControlLevel,
            contentFilter<Movie>(1)
        )
        // Recommendations are the movies the provider added last, under the same filter.
        val movieCollections = combine(
            movieRepository.observeRecentlyAdded(12, provider.id),
            preferencesRepository.parentalControlLevel,
            contentFilter<Movie>(3)
        )
        val recentSeries = combine(
            seriesRepository.observeRecentlyAdded(12, provider.id),
            preferencesRepository.parentalControlLevel,
            contentFilter<Series>(2)
        )

        val favoriteChannels = observeFavorites(providerIds, ContentType.LIVE)
            .favoriteIds(21)
            .flatMapLatest { channelIds -> observeChannels(providerIds, channelIds) }
            .onStart(shortcutDashboard)
        // Recent channels are the live entries of the playback history, newest first (ProviderRequestHandler's case 17,
        // FlowTransform 17), through the first commit's OffsetFlow 20.
        @Suppress("UNCHECKED_CAST")
        val recentChannelIds = OffsetFlow(playbackHistoryRepository.recentHistory(12, providerIds.toSet()), 20) as Flow<List<Long>>
        val recentChannels = combine(
            recentChannelIds.flatMapLatest { channelIds -> observeChannels(providerIds, channelIds) },
            preferencesRepository.parentalControlLevel
        ) { channels, level -> if (level > 1) channels.filterNot { containsSensitiveKeyword(it.name) } else channels }
            .onStart(refreshDashboard)
        val continueWatching = vodRepository.forProviders(providerIds.toSet(), ContentCategory.ALL_VOD)
            .map { progress -> progress.items }
            .onStart { playbackFlowCollectorA(this) }
        // Finished items are removed so only partly watched titles appear as progress.
        val movieProgress = vodRepository.forProviders(providerIds.toSet(), ContentCategory.MOVIES)
            .map { progress -> progress.items.filterNot { it.completed } }
            .onStart { playbackFlowCollectorB(this) }
        val seriesProgress = vodRepository.forProviders(providerIds.toSet(), ContentCategory.SERIES)
            .map { progress -> progress.items.filterNot { it.completed } }
            .onStart { playbackFlowCollectorC(this) }
        // Every input emits an empty list first, so the combine produces a first frame at once
        // instead of waiting for the slowest repository.
        val baseShelves = combine(
            favoriteChannels,
            recentChannels,
            combine(continueWatching, seriesProgress) { resume, series -> ContinueWatchingShelf(resume, series, false) },
            recentMovies.onStart { playbackFlowCollectorD(this) },
            recentSeries.onStart { playbackFlowCollectorE(this) },
            shelvesBuilder<DashboardContentShelves>(0)
        )

        val favoriteMovies = combine(
            observeFavorites(providerIds, ContentType.MOVIE)
                .favoriteIds(22)
                .flatMapLatest { movieIds ->
                    movieRepository.observeMoviesByIds(movieIds).orderedBy(movieIds, 0)
                },
            preferencesRepository.parentalControlLevel,
            contentFilter<Movie>(4)
        )
            .onStart { playbackFlowCollectorF(this) }
        val favoriteSeries = combine(
            observeFavorites(providerIds, ContentType.SERIES)
                .favoriteIds(23)
                .flatMapLatest { seriesIds ->
                    seriesRepository.observeSeriesByIds(seriesIds).orderedBy(seriesIds, 1)
                },
            preferencesRepository.parentalControlLevel,
            contentFilter<Series>(5)
        )
            .onStart(healthDashboard)
        val extendedShelves = combine(
            baseShelves,
            favoriteMovies,
            favoriteSeries,
            movieProgress,
            seriesProgress.map { progress -> progress.filter { it.contentType == ContentType.SERIES_EPISODE } },
            shelvesBuilder<DashboardContentShelves>(1)
        )
        val shelvesWithTopRated = combine(
            extendedShelves,
            topRatedMovies.onStart(healthDashboard),
            shelfUpdater(0)
        )
        val contentShelves = combine(
            shelvesWithTopRated,
            movieCollections.onStart(refreshDashboard),
            shelfUpdater(1)
        )

        // One provider is observed directly; several are combined and summed, e.g. counts 120 and
        // 30 give 150.
        val liveChannelCount = when (providerIds.size) {
            0 -> flowOf(0)
            1 -> channelRepository.observeChannels(providerIds.first()).map { it.size }
            else -> {
                val counts = providerIds.map { providerId -> channelRepository.observeChannels(providerId).map { it.size } }
                combine(counts) { values -> values.sum() }
            }
        }.onStart(initialZeroEmitLambda)
        val movieCount = movieRepository.observeMovieCount(provider.id).onStart(secondZeroEmitLambda)
        val seriesCount = seriesRepository.observeSeriesCount(provider.id).onStart(thirdZeroEmitLambda)

        // The live shortcuts: the last watched group and the user's groups, pinned first (GroupListBuilder),
        // then favourites, recent channels and all channels.
        val pinnedIds = FlowDispatchWrapper(appContext.dataStore.data, stringPreferencesKey("pinned_categories_${provider.id}_${ContentType.LIVE.name}"), 2) as Flow<Set<Long>>
        val liveGroups = combine(
            customCategories.observeForContentType(providerIds, ContentType.LIVE),
            preferencesRepository.lastLiveCategoryId(provider.id),
            pinnedIds.onStart { emit(emptySet()) }
        ) { groups, lastId, pinned ->
            // The provider's categories with the number of their channels, as the guide lists them: the builder keeps only
            // the groups that hold channels.
            val providerGroups = providerIds.flatMap { id ->
                val counts = channelRepository.observeCategoryCounts(id).first()
                channelRepository.getLiveCategories(id).map { it.copy(count = counts[it.id] ?: 0) }
            }
            GroupListBuilder(this)(groups + providerGroups, lastId, pinned)
        }.onStart(refreshDashboardAction)
        val liveContext = combine(
            liveGroups,
            favoriteChannels,
            recentChannels,
            liveChannelCount
        ) { groups, favorites, recent, count ->
            DashboardLiveContext(groups.lastVisitedCategory, groups.shortcuts + liveShortcuts(favorites, recent, count))
        }.onStart(refreshDashboardAction)

        // Home shelves and the update notice are left empty here and filled by the next combine
        // steps.
        val snapshot = combine(
            contentShelves,
            liveContext,
            liveChannelCount,
            movieCount,
            seriesCount,
            snapshotBuilder()
        )
        val snapshotWithHomeShelves = combine(
            snapshot,
            homeDashboardShelves().onStart { emitShelfOrder() }
        ) { current, shelves -> current.copy(homeDashboardShelves = shelves) }

        val snapshotWithUpdate = combine(
            snapshotWithHomeShelves,
            updateNotice().onStart { emit(null) },
            SnapshotNoticeStep(null) as suspend (DashboardSnapshot, DashboardUpdateNotice?) -> DashboardSnapshot
        )

        @Suppress("UNCHECKED_CAST")
        val providerSyncState = (EpgFlowSource(syncManager.providerSyncStates, provider.id, 0) as Flow<SyncState>)
            .onStart { emitIdleSync() }
        val build = DashboardBuilder(appContext, provider, null)
        return combine(snapshotWithUpdate, providerSyncState) { current, syncState ->
            // A pending user message outlives the new frame until it has been shown.
            build(current, syncState).copy(currentCombinedProfileId = activeCombinedProfileId, userMessage = _state.value.userMessage)
        }
    }

    // The release the update check stored (setAvailableUpdate) is offered while it is newer than
    // this build (as the settings' check compares them, isUpdateAvailable), with the download action the
    // update service's state allows: install once its download of that version is done.
    private fun updateNotice(): Flow<DashboardUpdateNotice?> {
        val stored = appContext.dataStore.data
        return combine(
            combine(
                stored.map { it[PreferenceKeys.AVAILABLE_UPDATE_VERSION] },
                stored.map { it[PreferenceKeys.AVAILABLE_UPDATE_CODE] },
                stored.map { it[PreferenceKeys.AVAILABLE_UPDATE_PUBLISHED_AT] },
                stored.map { it[PreferenceKeys.AVAILABLE_UPDATE_URL] },
                stored.map { it[PreferenceKeys.AVAILABLE_UPDATE_SHA256] },
                shelvesBuilder<DashboardCachedUpdateRelease>(2)
            ),
            appUpdateInstaller.uiState,
            UpdateNoticeTransform(null) as suspend (DashboardCachedUpdateRelease, StreamOptions) -> DashboardUpdateNotice?
        )
    }

    /** The notice's download action: the update service downloads the stored release. */
    fun downloadUpdate() {
        viewModelScope.launch {
            val preferences = appContext.dataStore.data.first()
            val version = preferences[PreferenceKeys.AVAILABLE_UPDATE_VERSION] ?: return@launch
            val downloadUrl = preferences[PreferenceKeys.AVAILABLE_UPDATE_URL] ?: return@launch
            appUpdateInstaller.download(
                UpdateDetails(
                    version,
                    preferences[PreferenceKeys.AVAILABLE_UPDATE_CODE],
                    downloadUrl,
                    preferences[PreferenceKeys.AVAILABLE_UPDATE_FILE_NAME],
                    preferences[PreferenceKeys.AVAILABLE_UPDATE_SHA256],
                    preferences[PreferenceKeys.AVAILABLE_UPDATE_NOTES],
                    preferences[PreferenceKeys.AVAILABLE_UPDATE_PUBLISHED_AT],
                )
            )
        }
    }

    /**
     * The notice's install action (the first commit's update card names it so): the downloaded release's package goes to
     * the system installer; while the app may not install packages, the setting that allows it opens instead.
     */
    fun installDownloadedUpdate() {
        val options = appUpdateInstaller.uiState.value
        val version = options.versionName ?: return
        val intent = if (options.needsInstallPermission) {
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + appContext.packageName))
        } else {
            PluginManager.installerIntent(appContext, appUpdateInstaller.versionFile(version))
        }
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // The stored shelf order is a comma-joined list of storage values; nothing usable stored
    // gives the default order, a blank one (every shelf hidden) none.
    private fun homeDashboardShelves(): Flow<List<AppHomeDashboardShelf>> =
        appContext.dataStore.data.map { preferences ->
            val stored = preferences[PreferenceKeys.HOME_DASHBOARD_SHELF_ORDER]
            if (stored == null) {
                AppHomeDashboardShelf.defaultOrder
            } else {
                stored.split(',').mapNotNull { AppHomeDashboardShelf.fromStorage(it.trim()) }
                    .ifEmpty { if (stored.isBlank()) emptyList() else AppHomeDashboardShelf.defaultOrder }
            }
        }

    /** Syncs the provider [providerId] again; without one there is nothing to sync. */
    suspend fun refreshSource(providerId: Long?): app.brarevel.domain.model.Result<Unit> =
        if (providerId == null) {
            app.brarevel.domain.model.Result.Error("No provider")
        } else {
            syncManager.syncProvider(providerId, forceRefresh = true)
        }

    /** Syncs the dashboard's provider again and reports the outcome as the user message. */
    fun refresh() {
        viewModelScope.launch { CategoryResultHandler(this@HomeViewModel)(this) }
    }

    /** Stores the shelf order chosen on the dashboard (SaveShelvesAction normalizes it first). */
    suspend fun saveHomeDashboardShelves(shelves: List<AppHomeDashboardShelf>) {
        appContext.dataStore.edit { ShelfOrderSaver(preferencesRepository, shelves, null).invoke(it, null) }
    }

    /** Starts saving [shelves] as the dashboard's shelf order. */
    fun updateHomeDashboardShelves(shelves: List<AppHomeDashboardShelf>) {
        viewModelScope.launch { SaveShelvesAction(this@HomeViewModel, shelves)(this) }
    }

    private fun liveShortcuts(favorites: List<Channel>, recent: List<Channel>, channelCount: Int): List<DashboardLiveShortcut> =
        buildList {
            if (favorites.isNotEmpty()) {
                add(DashboardLiveShortcut(appContext.getString(R.string.favorites_channels), appContext.getString(R.string.channel_count, favorites.size), null, LiveShortcutType.FAVORITES))
            }
            if (recent.isNotEmpty()) {
                add(DashboardLiveShortcut(appContext.getString(R.string.recent_channels), appContext.getString(R.string.channel_count, recent.size), null, LiveShortcutType.RECENT))
            }
            if (channelCount > 0) {
                add(DashboardLiveShortcut(appContext.getString(R.string.all_channels), appContext.getString(R.string.channel_count, channelCount), null, LiveShortcutType.ALL_CHANNELS))
            }
        }

    // Each list of the flow in the order of [ids] through DeferredStepRunner's variants 3 and 4 (MovieFilterCollector's
    // mode 0 the movies, 1 the series).
    @Suppress("UNCHECKED_CAST")
    private fun <T> Flow<List<T>>.orderedBy(ids: List<Long>, mode: Int): Flow<List<T>> =
        DeferredStepCases(this, this@HomeViewModel, ids, 3 + mode) as Flow<List<T>>

    // Maps the requested ids (series ids or any of their variant ids) back to series, keeping the id order
    // and dropping duplicates (MovieFilterCollector's mode 1).
    fun orderByIds(items: List<*>, ids: List<Long>): List<Series> {
        @Suppress("UNCHECKED_CAST")
        val series = items as List<Series>
        if (ids.isEmpty()) {
            return emptyList()
        }
        val seriesById = buildMap<Long, Series> {
            for (item in series) {
                val variantIds = item.variants.map { it.rawSeriesId }
                // A series with no variants is keyed by its selected variant id, or by its own id
                // when that is null.
                val keys = variantIds.ifEmpty { listOf(item.selectedVariantId ?: item.id) }
                for (key in keys) {
                    // putIfAbsent keeps the first series seen for a key, so when two series share
                    // a variant id the earlier one in the list wins.
                    putIfAbsent(key, item)
                }
            }
        }
        // Lookup follows the requested id order; distinctBy drops a series reached through several
        // of its variant ids, e.g. ids [5, 6] both mapping to series 9 yield [9] once.
        return ids.mapNotNull { seriesById[it] }.distinctBy { it.id }
    }

    // The first commit's combiners: 0 the base shelves, 1 the favourites and progress merged in, 2 the stored update release.
    @Suppress("UNCHECKED_CAST")
    private fun <R> shelvesBuilder(variant: Int): suspend (Any?, Any?, Any?, Any?, Any?) -> R =
        HomeShelvesBuilder(variant, null) as suspend (Any?, Any?, Any?, Any?, Any?) -> R

    // The first commit's snapshot step: the content shelves, the live context and the three counts.
    @Suppress("UNCHECKED_CAST")
    private fun snapshotBuilder(): suspend (DashboardContentShelves, DashboardLiveContext, Int, Int, Int) -> DashboardSnapshot =
        ShelfLayoutBuilder(null) as suspend (DashboardContentShelves, DashboardLiveContext, Int, Int, Int) -> DashboardSnapshot

    // The first commit's shelf steps: 0 puts the top rated movies in, 1 the recommended ones.
    @Suppress("UNCHECKED_CAST")
    private fun shelfUpdater(variant: Int): suspend (DashboardContentShelves, List<Movie>) -> DashboardContentShelves =
        ShelfStateUpdater(3, variant, null) as suspend (DashboardContentShelves, List<Movie>) -> DashboardContentShelves

    // The first commit's shelf filter of the parental level: variants 0, 1, 3 and 4 the movies, 2 and 5 the series, 12 at most.
    @Suppress("UNCHECKED_CAST")
    private fun <T> contentFilter(variant: Int): suspend (List<T>, Int) -> List<T> =
        ContentFilterCoroutine(variant, null, this) as suspend (List<T>, Int) -> List<T>

    companion object {
        /** True when [movie] leaves the shelves at parental [level] (ContentFilterCoroutine keeps the others). */
        @JvmStatic
        fun isMovieVisible(viewModel: HomeViewModel, movie: Movie, level: Int): Boolean {
            // Levels 0 and 1 hide nothing; filtering starts above 1, the same threshold used by the
            // filters on series, collections and channels.
            if (level <= 1) {
                return false
            }
            return movie.isAdult || movie.isUserProtected || containsSensitiveKeyword(movie.name)
        }

        // Keyword check on the title for content that is not flagged as adult.
        @JvmStatic
        fun containsSensitiveKeyword(name: String): Boolean {
            val lowerName = name.lowercase(Locale.ROOT)
            val keywords = listOf("porn", "porno", "xxx", "adult", "18+", "sex", "erotic", "hentai")
            // The name is already lowercased, so a case-sensitive contains is enough; matching is by
            // substring, so "sex" also hits "Essex".
            return keywords.any { lowerName.contains(it, ignoreCase = false) }
        }
    }

    private fun observeFavorites(providerIds: List<Long>, type: ContentType): Flow<List<Favorite>> {
        // The main favourites list (no group) of the providers, each provider's in the user's order.
        return customCategories.observeFavorites(providerIds, type)
    }

    // The favourites' ids in the user's order, by position (the first commit's ProviderRequestHandler cases 21 to 23, in FlowTransform).
    @Suppress("UNCHECKED_CAST")
    private fun Flow<List<Favorite>>.favoriteIds(case: Int): Flow<List<Long>> =
        transform { FlowTransform(this as FlowCollector<Any?>, case).emit(it) }
}
