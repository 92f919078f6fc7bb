package app.brarevel.sync

import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.SyncManager
import browse.CategoryDao
import browse.CatalogStore
import browse.MovieIdAssigner
import browse.ProgramDao
import browse.ProviderRepository
import mapper.toMovie
import u4.UserSettings
import repository.MovieRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class LibraryBrowseRepository @Inject constructor(
    val movieDao: MovieIdAssigner,
    val categoryDao: CategoryDao,
    val providerDao: ProviderRepository,
    val stalkerPortalApi: StalkerPortalApi,
    val appDispatchers: ParentalControlRepository,
    val channelRepository: CatalogStore,
    val episodeRepository: ProgramDao,
    val filterPreferences: SyncManager,
    val httpClient: UserSettings,
    val inFlightRequests: ConcurrentHashMap<String, MutableList<kotlinx.coroutines.CompletableDeferred<Result<List<Movie>>>>>,
    val resultCache: ConcurrentHashMap<String, Pair<List<Movie>, Long>>,
    val activeKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    val dispatcher: p8.M_2,
) : MovieRepository {
    override suspend fun loadCachedMovie(movieId: Long): Movie? =
        movieDao.getMovieById(movieId)?.toMovie()

    override suspend fun refreshMovieDetail(providerId: Long, movieId: Long, hint: MovieDetailPresentationHint): Result<Movie> {
        // The movie lookup runs before the provider lookup, so a missing movie is reported even
        // when the provider is also missing.
        val localMovie = movieDao.getMovieById(movieId) ?: return Result.error("Movie not found")
        val provider = providerDao.getProviderById(providerId) ?: return Result.error("Provider not found")

        if (provider.type == ProviderType.XTREAM_CODES) {
            val now = System.currentTimeMillis()
            // Details hydrated within the last 14 days are reused without a remote call.
            val isHydrated = localMovie.cacheState != "SUMMARY_ONLY" &&
                localMovie.detailHydratedAt > 0L &&
                localMovie.remoteStaleAt <= 0L &&
                (now - localMovie.detailHydratedAt) in 0 until 1_209_600_000L
            // A negative elapsed time, such as after the device clock moves back, falls outside
            // the range, so the detail is fetched again rather than reused.
            if (isHydrated) {
                return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
        }

        // The failure is only recorded for Xtream providers, the only type that makes a remote
        // call here.
        suspend fun markDetailFailed() {
            if (provider.type == ProviderType.XTREAM_CODES) {
                channelRepository.markDetailFailed(providerId, "MOVIE", localMovie.streamId.toString(), "DETAIL_FAILED_RETRYABLE")
            }
        }

        // A thrown fetch is treated like a remote error. It is recorded as a retryable failure,
        // and the caller still gets the local copy as a success.
        val fresh = try {
            when (provider.type) {
                ProviderType.XTREAM_CODES -> getProviderCache(providerId, provider).fetchVodInfo(localMovie.streamId)
                // These provider types never get a remote detail call. The stored movie is
                // returned as is, and nothing is marked failed.
                ProviderType.STALKER_PORTAL, ProviderType.M3U, ProviderType.JELLYFIN -> return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
        } catch (_: Exception) {
            markDetailFailed()
            return Result.success(resolveDuplicate(localMovie.toMovie(), hint))
        }

        return when (fresh) {
            is Result.Success -> {
                val remote = fresh.data
                // Remote values win only when present. Nulls, a blank name, and zero or negative
                // duration or rating keep the local value. For example, a remote rating of 0
                // leaves a stored 7.5 in place.
                val merged = localMovie.copy(
                    name = remote.name.ifBlank { localMovie.name },
                    posterUrl = remote.posterUrl ?: localMovie.posterUrl,
                    backdropUrl = remote.backdropUrl ?: localMovie.backdropUrl,
                    categoryId = remote.categoryId ?: localMovie.categoryId,
                    categoryName = remote.categoryName ?: localMovie.categoryName,
                    plot = remote.plot ?: localMovie.plot,
                    cast = remote.cast ?: localMovie.cast,
                    director = remote.director ?: localMovie.director,
                    genre = remote.genre ?: localMovie.genre,
                    releaseDate = remote.releaseDate ?: localMovie.releaseDate,
                    duration = remote.duration ?: localMovie.duration,
                    durationSeconds = if (remote.durationSeconds > 0) remote.durationSeconds else localMovie.durationSeconds,
                    rating = if (remote.rating > 0f) remote.rating else localMovie.rating,
                    year = remote.year ?: localMovie.year,
                    tmdbId = remote.tmdbId ?: localMovie.tmdbId,
                    youtubeTrailer = remote.youtubeTrailer ?: localMovie.youtubeTrailer,
                    cacheState = "DETAIL_HYDRATED",
                    detailHydratedAt = System.currentTimeMillis(),
                )
                movieDao.update(merged)
                // This runs after the row update, so the recorded hydration time and poster match
                // what was just stored.
                channelRepository.markHydrated(providerId, "MOVIE", localMovie.streamId.toString(), localMovie.id, merged.posterUrl, merged.detailHydratedAt)
                // The movie is read back after the update. If that read returns null, the
                // in-memory merged copy is used instead.
                Result.success(resolveDuplicate(movieDao.getMovieById(localMovie.id)?.toMovie() ?: merged.toMovie(), hint))
            }
            is Result.Error -> {
                // A remote error never reaches the caller as a failure. Only a missing movie or
                // provider, or a Loading state, produces Result.error.
                markDetailFailed()
                Result.success(resolveDuplicate(localMovie.toMovie(), hint))
            }
            is Result.Loading -> Result.error("Unexpected loading state")
        }
    }

    companion object {
        @JvmField
        val YEAR_PATTERN = Regex("(19|20)\\\\d{2}")
    }
}
