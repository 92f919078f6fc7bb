package app.brarevel.series

import app.brarevel.sync4.ProviderSetupDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import app.brarevel.sync.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.SeriesRepository
import app.brarevel.domain.model.Season
import addon.AddonCatalog
import addon.PluginDispatcher
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.NoOpHandler
import app.brarevel.sync.ProviderRepository
import app.plugin.PluginManager
import manager.DownloadManager
import app.brarevel.domain.model.StreamInfo
import app.brarevel.player.MessageEvent
import app.brarevel.player.PlaybackMode
import app.brarevel.player.PlaybackRequestBuilder
import app.brarevel.player.ProviderManager

/**
 * The series detail screen: the series named by the route's seriesId with its seasons, the episode
 * to resume from the playback history, and the count of episodes not yet started.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val seriesRepository: SeriesRepository,
    val providerRepository: ProviderRepository,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    val noOpHandler: NoOpHandler,
    val contentProvider: CategoryRepository,
    val parentalControlRepository: ParentalControlRepository,
    val pluginManager: PluginManager,
    private val downloadManager: DownloadManager,
    val addonCatalog: AddonCatalog,
    val pluginDispatcher: PluginDispatcher,
) : ViewModel() {
    // The route argument may arrive typed as a Long or as its text.
    val seriesId: Long = savedStateHandle.get<Any?>("seriesId")?.toString()?.toLongOrNull() ?: 0L

    /** The settings, where the copy chosen of a duplicate series is remembered. */
    val settingsRepository: ParentalControlRepository get() = parentalControlRepository

    val uiState = MutableStateFlow(SeriesDetailUiState(isLoading = true))
    val uiStateFlow: MutableStateFlow<SeriesDetailUiState> get() = uiState

    private val playRequestsFlow = MutableSharedFlow<Episode>(extraBufferCapacity = 1)

    /** The episodes the user chose to play, once their stream is resolved; the screen opens the player for each. */
    val playRequests: SharedFlow<Episode> = playRequestsFlow.asSharedFlow()

    /** The state as [LoadEpisodeStreamTask] updates it. */
    val state: MutableStateFlow<SeriesDetailUiState> get() = uiState

    /** How the last chosen episode is played; reset while its stream is resolved. */
    var playbackMode = PlaybackMode.NONE

    /** Where an episode's stream is resolved (the series repository, [LibraryRepository]). */
    val contentRepository: Any get() = seriesRepository
    val playbackRequestBuilder = PlaybackRequestBuilder()
    val playerLauncher = ProviderManager()

    /** The messages shown once, such as a stream that can't be played. */
    val events = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 1)

    /** Where the screen takes [events] from (CastLaunchCollector). */
    val eventBus: SeriesDetailViewModel get() = this

    /** Where the first commit's ScheduleRefreshJob takes [events] from. */
    val stateHolder: SeriesDetailViewModel get() = this

    // The episode whose stream is being resolved, handed to the player by [startPlayback].
    private var playing: Episode? = null

    /** Where outside ratings are looked up ([LoadExternalRatingsTask]). */
    val ratingsRepository: Any = app.brarevel.sync.ExternalRatingsRepository()

    private var loadJob: Job? = null
    private var detailRequestedFor: Long? = null

    init {
        observeSeries(seriesId)
    }

    private fun observeSeries(id: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val details = MutableSharedFlow<Series?>()
            merge(seriesRepository.observeSeriesByIds(listOf(id)).map { list -> list.firstOrNull { it.id == id } }, details)
                .flatMapLatest { series ->
                    if (series == null) {
                        flowOf(null to emptyList())
                    } else {
                        if (detailRequestedFor != series.id) {
                            // The provider's episodes are fetched once per opened series; the series
                            // that fetch gives, with its seasons, is shown next.
                            detailRequestedFor = series.id
                            launch { LoadExternalRatingsTask(this@SeriesDetailViewModel, series)() }
                            launch {
                                val detail = seriesRepository.getSeriesDetail(series.providerId, series.id, null)
                                // The detail is shown marked as a favourite when it is in the main favourites.
                                if (detail is app.brarevel.domain.model.Result.Success) details.emit(detail.data.copy(isFavorite = ResolveSeriesSource(this@SeriesDetailViewModel, series.providerId, detail).resolve()))
                            }
                        }
                        val withSeasons = withStoredSeasons(series)
                        // The episodes' watch progress follows the history and the episodes (the first commit's EpisodeHistoryLoader).
                        val ids = withSeasons.seasons.flatMap { it.episodes }.map { it.id }
                        historyJob?.cancel()
                        if (ids.isNotEmpty()) historyJob = viewModelScope.launch { EpisodeHistoryLoader(this@SeriesDetailViewModel, ids.min(), ids.max()).run() }
                        playbackHistoryRepository.recentHistoryForProvider(HISTORY_LIMIT, series.providerId)
                            .map { history -> withSeasons to history }
                    }
                }
                .collect { (series, history) ->
                    if (series == null) {
                        uiState.update { it.copy(isLoading = false, error = "Series $id not found") }
                    } else {
                        show(series, history)
                    }
                }
        }
    }

    /** The watch history's store (EpisodeHistoryLoader reads its episodes' DAO). */
    val appComponent: Any get() = playbackHistoryRepository

    private var historyJob: Job? = null

    // The episodes' watch progress and last watch time by id, as EpisodeHistoryLoader last read them.
    private var watchProgress: Map<Long, Pair<Long, Long>> = emptyMap()

    private fun withProgress(series: Series): Series = series.copy(seasons = series.seasons.map(::withProgress))

    private fun withProgress(season: Season): Season = season.copy(episodes = season.episodes.map { episode ->
        watchProgress[episode.id]?.let { (progress, at) -> episode.copy(watchProgress = progress, lastWatchedAt = at) } ?: episode
    })

    /** Shows the episodes with [progress] (EpisodeHistoryLoader through PlaybackState2 1). */
    fun applyWatchProgress(progress: Map<Long, Pair<Long, Long>>) {
        watchProgress = progress
        uiState.value.series?.let { show(it, shownHistory) }
    }

    // The history the series was last shown with.
    private var shownHistory: List<PlaybackHistory> = emptyList()

    private fun show(shown: Series, history: List<PlaybackHistory>) {
        shownHistory = history
        val series = withProgress(shown)
        val episodes = series.seasons.flatMap { it.episodes }
        val resumeEpisode = resumeEpisode(series, history)
        val unwatched = episodes.count { it.watchProgress == 0L && it.lastWatchedAt == 0L }
        uiState.update { current ->
            // The chosen season is kept while it still exists; otherwise the resume episode's
            // season, then the first one, is shown.
            val selected = series.seasons.firstOrNull { it.seasonNumber == current.selectedSeason?.seasonNumber }
                ?: series.seasons.firstOrNull { it.seasonNumber == resumeEpisode?.seasonNumber }
                ?: series.seasons.firstOrNull()
            current.copy(
                isLoading = false,
                series = series,
                selectedSeason = selected,
                resumeEpisode = resumeEpisode,
                unwatchedEpisodeCount = unwatched,
                error = null
            )
        }
    }

    // A series read without its seasons gets them from the stored episodes, one season per
    // season number in order.
    private suspend fun withStoredSeasons(series: Series): Series {
        if (series.seasons.isNotEmpty()) return series
        val seasons = seriesRepository.getEpisodes(series.id)
            .groupBy { it.seasonNumber }
            // Seasons and their episodes in number order, through the first commit's SortComparator (0, 1).
            .map { (number, episodes) -> Season(seasonNumber = number, name = "", episodes = episodes.sortedWith(SortComparator(1))) }
            .sortedWith(SortComparator(0))
        return series.copy(seasons = seasons)
    }

    /** Shows [season]'s episodes (the first commit's [ProviderSetupDispatcher] 7). */
    fun selectSeason(season: Season) = ProviderSetupDispatcher(7, this).invoke(season)

    /** Adds the series to the favourites, or takes it out. */
    suspend fun toggleFavorite(series: Series) {
        SeriesFavoriteToggle(series, this).toggle()
    }

    fun onEpisodeSelected(episode: Episode) {
        playEpisode(episode)
    }

    /** Resolves [episode]'s stream through [LoadEpisodeStreamTask], which hands it to the player. */
    fun playEpisode(episode: Episode) {
        val series = uiState.value.series ?: return
        playing = episode
        viewModelScope.launch { LoadEpisodeStreamTask(this@SeriesDetailViewModel, episode, series)() }
    }

    /** Queues [episode] for download under the series' name and poster. */
    fun downloadEpisode(episode: Episode) {
        val series = uiState.value.series ?: return
        viewModelScope.launch { downloadManager.enqueueEpisode(episode, series.name, series.posterUrl) }
    }

    /**
     * Shows the series from its copy [sourceId] (one of its variants) through [SeriesEpisodesRefresh], which
     * remembers the choice; the copy shown, or no id, changes nothing (the first commit's [ProviderSetupDispatcher] 6).
     */
    fun selectSource(sourceId: Long) {
        ProviderSetupDispatcher(6, this).invoke(sourceId)
    }

    /** Shows the series from another of its provider sources ([sourceId] is that copy's id). */
    fun refreshSeriesEpisodes(providerId: Long, sourceId: Long) {
        uiState.update { it.copy(isLoading = true) }
        observeSeries(sourceId)
    }

    companion object {
        private const val HISTORY_LIMIT = 200

        /**
         * Hands the episode being resolved to the screen, which opens the player on it in [mode]; true
         * when it was handed on. The player resolves its stored address again, its identity in the history.
         */
        fun startPlayback(owner: SeriesDetailViewModel, mode: PlaybackMode, stream: StreamInfo): Boolean {
            owner.playbackMode = mode
            val episode = owner.playing ?: return false
            return owner.playRequestsFlow.tryEmit(episode)
        }

        /**
         * The episode to resume: the newest unfinished episode of [series] in the history, else
         * the last watched episode that has a saved position, else none.
         */
        fun resumeEpisode(series: Series, history: List<PlaybackHistory>): Episode? {
            val episodes = series.seasons.flatMap { it.episodes }
            val lastWatched = history
                .filter { it.contentType == ContentType.SERIES_EPISODE && it.seriesId == series.id && !it.completed }
                .maxByOrNull { it.lastWatchedAt }
            return lastWatched?.let { entry -> episodes.firstOrNull { it.id == entry.contentId } }
                ?: episodes.filter { it.watchProgress > 0L }.maxByOrNull { it.lastWatchedAt }
        }
    }
}
