package app.brarevel.sync

import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.stalker.StalkerProviderGuard
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import dao.ContentDao
import browse.MovieCategoryHydrationStore
import dao.MovieDao
import u4.UserSettings
import domain.MovieRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.toMovieEntity
import app.brarevel.settings.ParentalControlRepository
import java.util.concurrent.ConcurrentHashMap

class LibraryBrowseRepository(
    private val movieDao: MovieDao,
    private val contentDao: ContentDao,
    private val parentalControlRepository: ParentalControlRepository,
    private val libraryBrowseDao: MovieCategoryHydrationStore,
    private val playbackSessionDao: UserSettings,
    private val hydrationMutexes: ConcurrentHashMap<String, Mutex>,
    private val parser: p8.M_2<*>
) : MovieRepository {

    companion object {
        private const val FULL_CRAWL_PAGE_THRESHOLD: Int = 24
        private const val FULL_CRAWL_WINDOW_PAGES: Int = 2
        private val YEAR_REGEX = Regex("(19|20)\\\\d{2}")
    }

    /**
     * Loads the movies of a category page by page until the stored count reaches [actualPageSize],
     * recording progress and failures in the category's hydration state.
     */
    suspend fun hydrate(
        providerId: Long,
        categoryId: Long,
        provider: ProviderEntity,
        actualPageSize: Int,
        cachedCount: Int?,
        movieCategoryHydrationEntity: MovieCategoryHydrationEntity?,
        force: Boolean
    ) {
        // One lock per provider and category pair. Concurrent calls for the same category run one
        // at a time, while different categories can load in parallel.
        val key = "$providerId:$categoryId"
        val mutex = hydrationMutexes.getOrPut(key) { Mutex() }

        mutex.withLock {
            val client = createStalkerSession(providerId, provider)

            if (!force && client.isCategoryComplete(categoryId, ContentType.MOVIE)) {
                return
            }

            // A count the caller already has saves a database read. Without it, the first emitted
            // value of the count flow is used.
            var existingCount = cachedCount ?: movieDao.observeCategoryMovieCount(providerId, categoryId).first()
            var hydrationState = movieCategoryHydrationEntity
                ?: libraryBrowseDao.getHydrationState(providerId, categoryId)

            // Both early returns happen under the lock, so a caller that waited out another run
            // sees the state that run saved.
            if (hydrationState?.isComplete == true) return
            if (existingCount >= actualPageSize) return

            // A category that came back empty is not retried within 30 seconds.
            val previousState = hydrationState
            if (existingCount == 0 && previousState != null) {
                // The age must fall in 0 to 30 s. A negative age, for example after the clock
                // moved back, does not block a retry.
                val hydrationAge = System.currentTimeMillis() - previousState.lastHydratedAt
                if (previousState.lastStatus == "EMPTY_RETRY" && previousState.lastHydratedAt > 0L && hydrationAge in 0L until 30_000L) {
                    return
                }
            }

            val isSmallCategory = actualPageSize <= FULL_CRAWL_PAGE_THRESHOLD
            // After a failure, anomaly or cooldown, the run resumes at the page that was last
            // attempted. Otherwise it starts after the last good page. For example,
            // lastSuccessfulPage 3 gives page 4, and no state gives page 1.
            var nextLoadedPage = when (hydrationState?.lastStatus) {
                "FAILED_RETRYABLE", "ANOMALY", "COOLDOWN" -> hydrationState?.lastAttemptedPage?.coerceAtLeast(1) ?: 1
                else -> (hydrationState?.lastSuccessfulPage ?: hydrationState?.lastLoadedPage ?: 0).plus(1).coerceAtLeast(1)
            }

            var isFirstBatch = true
            while (existingCount < actualPageSize) {
                if (StalkerProviderGuard.isBlocked(providerId)) break

                // This is taken before the fetch. It becomes lastHydratedAt on success and the
                // base of the cooldown on error.
                val currentBatchStartedAt = System.currentTimeMillis()
                // Small categories only get a limited number of pages per run.
                if (isSmallCategory && nextLoadedPage > FULL_CRAWL_WINDOW_PAGES) break

                val totalPages = hydrationState?.totalPages ?: 0
                // The first batch is always fetched, even past a stored totalPages. A totalPages
                // of 0 means unknown and never stops the loop.
                if (!isFirstBatch && totalPages > 0 && nextLoadedPage > totalPages) break

                isFirstBatch = false
                val paginatedResult = client.fetchPage(categoryId, nextLoadedPage)

                when (paginatedResult) {
                    is Result.Success -> {
                        val newItemsLoaded = paginatedResult.data.items
                            .map { m -> m.toMovieEntity() }
                        // An empty page counts as the end, so a provider that keeps returning
                        // nothing cannot keep the loop running.
                        val isLastBatch = paginatedResult.data.isLastPage || newItemsLoaded.isEmpty()

                        // The merge and the state write go into one persist block so the stored
                        // movies and the saved count agree. The local count and state change only
                        // inside it.
                        playbackSessionDao.persist {
                            movieDao.mergeNewItems(providerId, categoryId, newItemsLoaded)
                            val nextExistingTotal = existingCount + newItemsLoaded.size
                            val statusToWrite = if (isLastBatch) "COMPLETE" else "LOADING"
                            val savedState = MovieCategoryHydrationEntity(
                                providerId,
                                categoryId,
                                currentBatchStartedAt,
                                nextExistingTotal,
                                statusToWrite,
                                null,
                                paginatedResult.data.page,
                                paginatedResult.data.page,
                                paginatedResult.data.page,
                                hydrationState?.totalPages ?: 0,
                                isLastBatch,
                                hydrationState?.pageSize ?: 0,
                                0L,
                                0,
                                hydrationState?.retryBudgetRemaining ?: 3,
                                hydrationState?.lastPageFingerprint
                            )
                            libraryBrowseDao.saveEntity(savedState)
                            existingCount = nextExistingTotal
                            hydrationState = savedState
                        }

                        if (isLastBatch) break

                        // Paging continues from the page number the response reports, not from the
                        // requested one.
                        nextLoadedPage = paginatedResult.data.page + 1
                    }
                    is Result.Error -> {
                        val failureCount = hydrationState?.failureCount ?: 0
                        // The budget starts at 3 and drops by one per error, never below 0. With
                        // no success in between, the third error gives FAILED_BUDGET_EXHAUSTED.
                        val retryBudget = (hydrationState?.retryBudgetRemaining ?: 3).minus(1).coerceAtLeast(0)

                        // The cooldown is (failureCount + 1) × 30 s. For example, the first
                        // failure waits 30 s and the third waits 90 s. An exhausted budget stores
                        // 0.
                        val statusToWrite = if (retryBudget <= 0) "FAILED_BUDGET_EXHAUSTED" else "FAILED_RETRYABLE"

                        // Retryable failures back off by 30 seconds per failure so far.
                        val cooldownUntil = if (statusToWrite == "FAILED_RETRYABLE") {
                            (failureCount + 1) * 30_000L + currentBatchStartedAt
                        } else {
                            0L
                        }

                        // lastHydratedAt and the loaded count are kept unchanged. The failed page
                        // is stored as lastAttemptedPage so the next run retries it.
                        val newState = MovieCategoryHydrationEntity(
                            providerId,
                            categoryId,
                            hydrationState?.lastHydratedAt ?: 0L,
                            existingCount,
                            statusToWrite,
                            paginatedResult.message,
                            hydrationState?.lastLoadedPage ?: 0,
                            nextLoadedPage,
                            hydrationState?.lastSuccessfulPage ?: hydrationState?.lastLoadedPage ?: 0,
                            hydrationState?.totalPages ?: 0,
                            hydrationState?.isComplete ?: false,
                            hydrationState?.pageSize ?: 0,
                            cooldownUntil,
                            failureCount + 1,
                            retryBudget,
                            hydrationState?.lastPageFingerprint
                        )
                        libraryBrowseDao.saveEntity(newState)
                        // One failed page ends this run. The saved cooldown and budget govern the
                        // next attempt.
                        break
                    }
                    is Result.Loading -> break
                }
            }
        }
    }
}
