package app.brarevel.sync

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.domain.model.VodMovieVariant
import browse.FavoriteDao
import dao.MovieDao
import browse.PlaybackHistoryDao
import mapper.toMovie
import okhttp3.OkHttpClient
import app.brarevel.settings.ParentalControlRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// This file holds part of the class LibraryBrowseRepository. The part covers loading movie
// variants, observing movies by id, the per-provider Xtream client cache, the movie state,
// stream resolution and page observation.
// Used here, declared elsewhere in the class:
//   suspend fun resolveDuplicate(movie: Movie, hint: MovieDetailPresentationHint?): Movie
//   fun observeMoviesCache(limit: Int, movieId: Long): Flow<List<Movie>>
@Singleton
class LibraryBrowseRepository @Inject constructor(
    private val movieDao: MovieDao,
    private val stalkerClient: StalkerPortalApi,
    private val parentalControlRepository: ParentalControlRepository,
    private val favoriteDao: FavoriteDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    private val xtreamClient: XtreamClient,
    private val httpClient: OkHttpClient,
) {
    // One Xtream client per provider, rebuilt when the provider settings change.
    private val resultCache = ConcurrentHashMap<Long, XtreamCacheEntry>()
    private val inFlightRequests = ConcurrentHashMap<Long, Unit>()
    private val activeRequestKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val hiddenMovieIds: StateFlow<Set<Long>> = MutableStateFlow(emptySet())

    data class XtreamCacheEntry(
        val signature: String,
        val client: XtreamClient,
        val activeKeys: MutableSet<String> = ConcurrentHashMap.newKeySet(),
    )

    /**
     * Returns an empty list when the movie row is missing rather than failing.
     */
    suspend fun loadMovieVariants(movieId: Long): List<VodMovieVariant> {
        val movie = movieDao.getById(movieId)?.toMovie() ?: return emptyList()
        return resolveDuplicate(movie, null).variants
    }

    fun observeMoviesByIds(ids: List<Long>): Flow<List<Movie>> {
        return movieDao.observeMoviesByIds(ids).map { entities ->
            entities.map { it.toMovie() }
        }
    }

    suspend fun getProviderCache(providerId: Long, provider: ProviderEntity): XtreamClient {
        val adultEnabled = parentalControlRepository.adultContentEnabled.first()
        // The NUL separator keeps adjacent fields from blurring: "ab"+"c" and "a"+"bc" give
        // different signatures. A change to any field, including the adult-content toggle, forces
        // a new client.
        val signature = listOf(
            provider.serverUrl,
            provider.username,
            provider.password,
            provider.httpUserAgent,
            provider.httpHeaders,
            provider.allowedOutputFormatsJson,
            adultEnabled.toString(),
        ).joinToString("\u0000")

        // compute runs atomically per providerId, so two callers with the same settings share one
        // client instead of each building and leaking a second.
        val cache = requireNotNull(resultCache.compute(providerId) { _, cached ->
            if (cached?.signature == signature) {
                cached
            } else {
                // The replaced client is shut down inside compute, before the new entry is
                // published, so a provider never keeps two live clients.
                cached?.client?.shutdown()
                XtreamCacheEntry(
                    signature = signature,
                    client = XtreamClient(httpClient).also { client ->
                        client.configureHttpProfile(
                            userAgent = provider.httpUserAgent,
                            customHeadersRaw = provider.httpHeaders,
                        )
                        // legacyServiceEncode is applied to the client but is not part of the
                        // signature, so changing only that flag reuses the old client.
                        client.configureAllowedOutputFormats(
                            formatsJson = provider.allowedOutputFormatsJson,
                            legacyEncode = provider.legacyServiceEncode,
                        )
                        client.setAdultAllowed(adultEnabled)
                    },
                    activeKeys = ConcurrentHashMap.newKeySet(),
                )
            }
        }) { "Provider cache compute returned null for providerId=$providerId" }
        return cache.client
    }

    fun observeMovieState(movieId: Long): Flow<MovieStateSnapshot> {
        // combine emits only after all four flows have emitted at least once. The limits evaluate
        // to 72, 72 and 48.
        return combine(
            observeMoviePage(maxOf(72, 48), movieId),
            observeMoviesCache(maxOf(72, 48), movieId),
            favoriteDao.observeFavoriteState("MOVIE", movieId),
            playbackHistoryDao.observePlaybackState(movieId, maxOf(48, 24)),
        ) { movies, cachedMovies, isFavorite, playback ->
            MovieStateSnapshot(
                movie = movies.firstOrNull() ?: cachedMovies.firstOrNull(),
                isFavorite = isFavorite,
                playback = playback,
            )
        }
    }

    suspend fun resolveStreamInfo(movie: Movie): Result<StreamInfo> {
        return try {
            val resolved = xtreamClient.getStreamInfo(
                directSource = movie.streamUrl,
                providerId = movie.providerId,
                stream_id = movie.streamId,
                type = ContentType.MOVIE,
                container_extension = movie.containerExtension,
            )
            resolved?.let {
                // The resolved extension wins; the movie's own extension is used only when the
                // resolver returns none, and the same value drives streamType.
                val extension = it.containerExtension ?: movie.containerExtension
                Result.success(
                    StreamInfo(
                        url = it.url,
                        title = movie.name,
                        posterUrl = it.posterUrl,
                        refererUrl = it.refererUrl,
                        cookieHeader = it.cookieHeader,
                        userAgent = it.userAgent,
                        headers = it.headers,
                        streamType = StreamType.fromContainerExtension(extension),
                        containerExtension = extension,
                        videoBackEnd = it.videoBackEnd,
                    ),
                )
            } ?: Result.error("No stream URL available for movie: ${movie.name}")
        } catch (error: Exception) {
            // Any exception is turned into an error result, so callers never see a throw from
            // resolution.
            Result.error(error.message ?: "Failed to resolve stream URL for movie: ${movie.name}", error)
        }
    }

    /**
     * Protected rows are dropped unless content is unlocked, then hidden ids are removed;
     * take(limit) caps the list after both filters, so it can hold fewer than limit items.
     */
    fun observeMoviePage(limit: Int, movieId: Long): Flow<List<Movie>> {
        return movieDao
            .observePage(limit, movieId)
            .combine(parentalControlRepository.protectedContentUnlocked) { entities, unlocked ->
                if (unlocked) entities else entities.filterNot { it.isUserProtected }
            }
            .map { entities -> entities.map { it.toMovie() } }
            .combine(hiddenMovieIds) { movies, hiddenIds ->
                movies.filterNot { it.id in hiddenIds }.take(limit)
            }
    }

    /**
     * isReleased is never set here and stays true for every snapshot built in this class.
     */
    data class MovieStateSnapshot(
        val movie: Movie?,
        val isFavorite: Boolean,
        val playback: PlaybackState?,
        val isReleased: Boolean = true,
    )

    companion object {
        // Matches a four-digit year from 1900 to 2099.
        private val YEAR_REGEX = Regex("(19|20)\\d{2}")
    }
}
