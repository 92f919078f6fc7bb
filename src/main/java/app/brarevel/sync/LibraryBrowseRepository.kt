package app.brarevel.sync

import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamStreamUrlResolver
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.Movie
import browse.BrareVelDatabase
import browse.FavoriteDao
import browse.LiveTvRepository
import browse.PlaybackHistoryDao
import browse.PortalClient
import browse.ProviderRepository
import browse.SeriesRepository
import browse.VodRuntimeCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import persistence.TransactionRunner
import repository.MovieRepository
import repository.PlaybackHistoryRepository
import repository.SyncMetadataRepository
import settings.UserPreferencesRepository
import app.brarevel.sync2.SyncManager
import java.util.concurrent.ConcurrentHashMap

class LibraryBrowseRepository(
    private val database: BrareVelDatabase,
    private val cache: VodRuntimeCache,
    private val providerRepository: ProviderRepository,
    private val stalkerApiService: StalkerPortalApi,
    private val xtreamApiService: XtreamApiService,
    private val credentialCrypto: CredentialCrypto,
    private val preferencesRepository: UserPreferencesRepository,
    private val favoriteDao: FavoriteDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    playbackHistoryRepository: PlaybackHistoryRepository,
    private val xtreamStreamUrlResolver: XtreamStreamUrlResolver,
    private val portalClient: PortalClient,
    syncMetadataRepository: SyncMetadataRepository,
    private val liveTvRepository: LiveTvRepository,
    private val seriesRepository: SeriesRepository,
    private val syncManager: SyncManager,
    private val transactionRunner: TransactionRunner
) : MovieRepository {

    companion object {
        private val YEAR_REGEX = Regex("(19|20)\\\\d{2}")

        /**
         * Returns the number of shared elements as a Float, and 0 when either set is empty.
         */
        private fun Set<*>.countCommon(other: Set<*>): Float {
            if (isEmpty() || other.isEmpty()) return 0f
            return intersect(other).size.toFloat()
        }

        /**
         * Wraps the escaped text in % so it matches anywhere, and the underscore or percent
         * characters in the input match only themselves.
         */
        private fun String.toContainsLikePattern(): String =
            "%${escape()}%"

        /**
         * Matches values that start with the escaped text, for example "ab_c" becomes "ab\_c%".
         */
        private fun String.toEndsWithLikePattern(): String =
            "${escape()}%"

        // Escapes the SQL LIKE wildcards and the escape character itself with a backslash.
        private fun String.escape(): String =
            replace("\\", "\\\\")
                .replace("%", "\\%")
                .replace("_", "\\_")

        /**
         * Picks the first usable of three sources: the first eight digits of releaseDate (for
         * example "2021-05-14" gives 20210514), else year parsed as a number (for example 2021),
         * else a positive addedAt, else 0. The three sources produce values on different scales.
         */
        private fun Movie.extractReleaseTimestamp(): Long =
            run {
                val releaseDateMillis = releaseDate
                    ?.filter { it.isDigit() }
                    ?.take(8)
                    ?.toLongOrNull()
                if (releaseDateMillis != null) {
                    releaseDateMillis
                } else {
                    val yearValue = year?.toLongOrNull()
                    if (yearValue != null) {
                        yearValue
                    } else {
                        val addedAt2 = addedAt.takeIf { it > 0L }
                        if (addedAt2 != null) {
                            addedAt2
                        } else {
                            0L
                        }
                    }
                }
            }
    }

    /**
     * Concurrent maps because requests may be started and completed from different coroutines.
     */
    private val inFlightRequests = ConcurrentHashMap<String, (suspend () -> VodPage)>()
    private val resultCache = ConcurrentHashMap<String, VodPage>()
    private val activeKeys2 = ConcurrentHashMap.newKeySet<String>()

    init {
        ConcurrentHashMap.newKeySet<String>()
        CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    }

    /**
     * Emits nothing until all four preference flows have produced a value, then rebuilds the
     * lambda whenever any of them changes. The flows map to mode1 through mode4 in this order:
     * parental control, active type, enabled categories, disabled categories.
     */
    private val itemCache = combine(
        preferencesRepository.parentalControlEnabled,
        preferencesRepository.activeType,
        preferencesRepository.enabledCategories,
        preferencesRepository.disabledCategories
    ) { isParentalControlEnabled, activeIds, activeTitles, activeItems ->
        VodModeLambda(
            mode1 = isParentalControlEnabled,
            mode2 = activeIds,
            mode3 = activeTitles,
            mode4 = activeItems
        )
    }
}
