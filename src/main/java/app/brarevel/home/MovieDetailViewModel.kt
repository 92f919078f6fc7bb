package app.brarevel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.MovieRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.sync.RecommendationLoader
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
import app.guide.PlayerActionReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The movie detail screen: the movie named by the route's movieId, shown from the stored copy first
 * and then from the provider's details, with the resume position of its playback history.
 */
@HiltViewModel
class MovieDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: MovieRepository,
    val providerRepository: ProviderRepository,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    val noOpHandler: NoOpHandler,
    private val favoriteRepository: CategoryRepository,
    val parentalControlRepository: ParentalControlRepository,
    val pluginManager: PluginManager,
    private val downloadManager: DownloadManager,
    val addonCatalog: AddonCatalog,
    val pluginDispatcher: PluginDispatcher,
) : ViewModel() {
    // The route argument may arrive typed as a Long or as its text.
    val movieId: Long = savedStateHandle.get<Any?>("movieId")?.toString()?.toLongOrNull() ?: 0L

    val state = MutableStateFlow(
        MovieDetailUiState(
            isLoading = true,
            movie = null,
            error = null,
            hasResume = false,
            resumePositionMs = 0L,
            isCasting = false,
            isLoadingExternalRatings = false,
            externalRatings = ExternalRatings(),
            relatedContent = emptyList()
        )
    )
    val uiState: StateFlow<MovieDetailUiState> = state.asStateFlow()

    /** How the movie chosen last is played; reset while its stream is resolved ([loadStream]). */
    var streamSourceState = PlaybackMode.NONE
    val streamResolver = PlaybackRequestBuilder()
    val streamCache = ProviderManager()

    /** The messages shown once, such as a stream that can't be played. */
    val errorEvents = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 1)

    private val playRequestsFlow = MutableSharedFlow<Pair<Movie, Long>>(extraBufferCapacity = 1)

    /** The movie, with the position to start from, whose stream was resolved; the screen opens the player on it. */
    val playRequests: SharedFlow<Pair<Movie, Long>> = playRequestsFlow.asSharedFlow()

    // The movie and start position being resolved, handed on by [applyStreamResult].
    private var playing: Pair<Movie, Long>? = null

    /** Resolves the stream of the shown movie through [loadStream], from [positionMs]. */
    fun play(positionMs: Long) {
        val current = state.value
        val movie = current.movie ?: return
        playing = movie to positionMs
        viewModelScope.launch { loadStream(movie, current.copy(resumePositionMs = positionMs)) }
    }

    /**
     * Hands the movie being resolved to the screen, which opens the player on it in [mode]; true when it
     * was handed on. The player resolves its stored address again, its identity in the history.
     */
    fun applyStreamResult(mode: PlaybackMode, stream: StreamInfo): Boolean {
        streamSourceState = mode
        return playing?.let { playRequestsFlow.tryEmit(it) } ?: false
    }

    init {
        load()
    }

    /** Loads the movie again, e.g. after a failed attempt. */
    fun load() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            val stored = repository.loadCachedMovie(movieId) ?: repository.getMovie(movieId)
            if (stored == null) {
                state.update { it.copy(isLoading = false, error = "Movie $movieId not found") }
                return@launch
            }
            show(stored, stillLoading = true)
            showRelated(stored)
            refreshDetails(stored)
        }
    }

    /**
     * The provider's details of [movie] in place of the stored ones (also the first commit's refresh of the shown movie,
     * guide/PlayerActionReference 3).
     */
    suspend fun refreshDetails(movie: Movie) {
        val hint = MovieDetailPresentationHint(
            providerId = movie.providerId,
            logicalGroupId = movie.logicalGroupId,
            variants = movie.variants,
            duplicateConfidence = movie.duplicateConfidence
        )
        // A failed refresh keeps the stored copy on screen and only reports the error.
        when (val refreshed = repository.refreshMovieDetail(movie.providerId, movie.id, hint)) {
            is Result.Success -> show(refreshed.data, stillLoading = false)
            is Result.Error -> state.update { it.copy(isLoading = false, error = refreshed.message) }
            Result.Loading -> state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Shows the movie from its copy [variantId] (one of its variants; the first commit's CallbackAction 6), which
     * Play then plays, and remembers the choice; the copy shown, or no id, changes nothing.
     */
    fun selectVariant(variantId: Long?) {
        val movie = state.value.movie ?: return
        if (variantId == null || variantId == movie.id) return
        viewModelScope.launch {
            parentalControlRepository.saveResumePosition(movie.providerId, movie.logicalGroupId, variantId)
            val hint = MovieDetailPresentationHint(movie.providerId, movie.logicalGroupId, movie.variants, movie.duplicateConfidence)
            (repository.refreshMovieDetail(movie.providerId, variantId, hint) as? Result.Success)?.let { show(it.data, stillLoading = false) }
        }
    }

    /** Adds the movie to the main favourites, or takes it out: the first commit's favourite button (guide/PlayerActionReference 2). */
    fun toggleFavorite() = PlayerActionReference(0, this, MovieDetailViewModel::class.java, "toggleFavorite", "toggleFavorite()V", 0, 2).invoke()

    /** Adds [movie] to the main favourites, or takes it out ([current] is the state it was asked in); the state is marked updating meanwhile. */
    suspend fun updateFavorite(movie: Movie, @Suppress("UNUSED_PARAMETER") current: MovieDetailUiState) {
        state.update { it.copy(isUpdating = true) }
        try {
            if (movie.isFavorite) {
                favoriteRepository.removeChannel(movie.providerId, movie.id, ContentType.MOVIE, null)
            } else {
                favoriteRepository.addChannel(movie.providerId, movie.id, ContentType.MOVIE, null)
            }
            state.update { it.copy(movie = it.movie?.copy(isFavorite = !movie.isFavorite)) }
        } finally {
            state.update { it.copy(isUpdating = false) }
        }
    }

    /** Queues the movie for download; while protected content is locked an adult or protected movie is not queued. */
    fun downloadMovie() {
        val movie = state.value.movie ?: return
        viewModelScope.launch { downloadManager.enqueueMovie(movie) }
    }

    // The movies recommended beside [movie] (RecommendationLoader), as they stand when it opens.
    private suspend fun showRelated(movie: Movie) {
        val library = repository as? LibraryBrowseRepository ?: return
        val related = RecommendationLoader(library, movie.id, movie.providerId).label().first()
        state.update { it.copy(relatedContent = related) }
    }

    private suspend fun show(movie: Movie, stillLoading: Boolean) {
        // The saved position of the playback history wins over the one stored with the movie.
        val history = playbackHistoryRepository.recentHistoryForProvider(RESUME_LOOKUP_LIMIT, movie.providerId).first()
            .firstOrNull { it.contentType == ContentType.MOVIE && it.contentId == movie.id && !it.completed }
        val resumePositionMs = history?.resumePositionMs ?: movie.watchProgress
        // The movies row carries no favourite mark: the first commit's observeMovieState reads it from the favourites.
        val isFavorite = (repository as? LibraryBrowseRepository)?.observeMovieState(movie.id)?.first()?.isFavorite ?: movie.isFavorite
        state.update {
            it.copy(
                isLoading = stillLoading,
                movie = movie.copy(isFavorite = isFavorite),
                hasResume = resumePositionMs > 0L,
                resumePositionMs = resumePositionMs
            )
        }
    }

    companion object {
        private const val RESUME_LOOKUP_LIMIT = 200
    }
}
